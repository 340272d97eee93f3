// Stand-in for the measurement library's runtime singleton (merged under an invented name): one
// per process, created on first use with its log.
package analytics;

import android.content.Context;

public final class AnalyticsRuntime {
    private static AnalyticsRuntime instance;
    public AnalyticsLog log;

    public static synchronized AnalyticsRuntime getInstance(Context context, Object options, Long initTime) {
        if (instance == null) {
            instance = new AnalyticsRuntime();
            instance.log = new AnalyticsLog();
        }
        return instance;
    }

    public static void checkInitialized(AnalyticsLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
