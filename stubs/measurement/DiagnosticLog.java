// Stand-in for the measurement library's diagnostic log (merged under an invented name).
package measurement;

import android.util.Log;

public class DiagnosticLog {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel error = new Channel(Log.ERROR);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void write(String message) {
            Log.println(priority, "FA", message);
        }

        public void writeValues(Object first, Object second, String message) {
            write(message + ", " + first + ", " + second);
        }
    }
}
