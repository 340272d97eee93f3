// Stand-in for the measurement library's log (merged under an invented name): one channel per
// level; the service channels go to the upload tag, the local ones stay on the device tag.
package analytics;

import android.util.Log;

public final class AnalyticsLog {
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE, "FA");
    public final LogChannel errorLog = new LogChannel(Log.ERROR, "FA");
    public final LogChannel serviceErrorLog = new LogChannel(Log.ERROR, "FA-SVC");
    public final LogChannel localErrorLog = new LogChannel(Log.ERROR, "FA-LOCAL");
    public final LogChannel debugLog = new LogChannel(Log.DEBUG, "FA");
    public final LogChannel warningLog = new LogChannel(Log.WARN, "FA");
    public final LogChannel serviceWarningLog = new LogChannel(Log.WARN, "FA-SVC");
    public final LogChannel localWarningLog = new LogChannel(Log.WARN, "FA-LOCAL");
    public final LogChannel infoLog = new LogChannel(Log.INFO, "FA");
}
