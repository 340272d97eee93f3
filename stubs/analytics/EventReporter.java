// Stand-in for the Chime SDK's event analytics controller (merged under an invented name).
package analytics;

import java.util.LinkedHashMap;

public interface EventReporter {
    void publish(EventType type, LinkedHashMap attributes, boolean notifyObservers);
}
