// Stand-in for the measurement library's session tracker (merged under an invented name).
package measurement;

import android.os.Looper;

public class SessionTracker {
    public final Object host;
    public final EngagementTracker engagement = new EngagementTracker();
    private final Looper worker;

    public SessionTracker(MeasurementHost host, Looper worker) {
        this.host = host;
        this.worker = worker;
    }

    public void checkOnWorker() {
        if (Looper.myLooper() != worker) {
            throw new IllegalStateException("Not on the measurement worker");
        }
    }
}
