// Stand-in for the Chime SDK's event names (merged under an invented name).
package analytics;

public enum EventType {
    appMemoryLow
}
