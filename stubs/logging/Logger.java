// Stand-in for the Chime SDK's Logger interface (merged under an invented name).
package logging;

public interface Logger {
    void log(String tag, String message);
}
