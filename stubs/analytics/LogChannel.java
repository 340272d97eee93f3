// Stand-in for one of the measurement library's log channels (merged under an invented name):
// it writes to the Android log at its priority under its tag, arguments after the message.
package analytics;

import android.util.Log;

public final class LogChannel {
    public final int priority;
    public final String tag;

    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    public void logWithArg(Object arg, String message) {
        log(message + ", " + arg);
    }

    public void logWithArgs(Object arg1, Object arg2, String message) {
        log(message + ", " + arg1 + ", " + arg2);
    }

    public void logFormatted(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ", " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
