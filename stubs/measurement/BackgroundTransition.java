// Stand-in for the measurement library's "app went to the background" event (merged under an
// invented name): the session owner and the times it carries.
package measurement;

import com.google.android.gms.internal.measurement.g1_2;

public class BackgroundTransition {
    public final g1_2 owner;
    public final long elapsed;
    public final long timestamp;

    public BackgroundTransition(g1_2 owner, long elapsed, long timestamp) {
        this.owner = owner;
        this.elapsed = elapsed;
        this.timestamp = timestamp;
    }
}
