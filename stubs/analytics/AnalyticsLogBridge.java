// Stand-in for the measurement library's logger bridge (merged under an invented name): it holds
// the runtime whose log it writes to.
package analytics;

public final class AnalyticsLogBridge {
    public final Object runtime;

    public AnalyticsLogBridge(Object runtime) {
        this.runtime = runtime;
    }
}
