// Stand-in for the measurement library's runtime (merged under an invented name): its parts, each
// checked before use.
package measurement;

public class MeasurementHost {
    public final DiagnosticLog diagnostics = new DiagnosticLog();
    public final CompoundDrawableTintHelper preferences = new CompoundDrawableTintHelper();
    public final Config config;
    public final EventLogger eventLogger = new EventLogger();

    public MeasurementHost(boolean serviceMode) {
        this.config = new Config(serviceMode);
    }

    public static void checkDiagnostics(DiagnosticLog log) {
        check(log);
    }

    public static void checkPreferences(CompoundDrawableTintHelper preferences) {
        check(preferences);
    }

    public static void checkEventLogger(EventLogger logger) {
        check(logger);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Config {
        private final boolean serviceMode;

        Config(boolean serviceMode) {
            this.serviceMode = serviceMode;
        }

        public boolean isServiceMode() {
            return serviceMode;
        }
    }
}
