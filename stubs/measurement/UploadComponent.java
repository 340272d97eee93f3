// Stand-in base of the measurement service's upload components (merged under invented names):
// each initialises once, and counts itself started on its manager.
package measurement;

public class UploadComponent {
    public final UploadManager manager;
    public boolean initialized;

    public UploadComponent(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
        manager.startedCount++;
    }
}
