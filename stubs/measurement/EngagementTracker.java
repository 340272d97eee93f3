// Stand-in for the measurement library's engagement tracker (merged under an invented name): its
// timer and the engagement time recorded so far.
package measurement;

import java.util.Timer;

public class EngagementTracker {
    public final Timer timer = new Timer(true);
    public long engagedMillis;

    public void recordEngagement(long elapsed, boolean force, boolean timedOut) {
        engagedMillis += elapsed;
    }
}
