// Stand-in for the measurement library's event logger (merged under an invented name): events
// are kept as "origin/name@timestamp".
package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    public final List<String> events = new ArrayList<>();

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        events.add(origin + "/" + name + "@" + timestamp);
    }
}
