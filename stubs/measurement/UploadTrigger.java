// Stand-in for the measurement service's upload trigger (merged under an invented name).
package measurement;

public class UploadTrigger {
    public final UploadManager manager;

    public UploadTrigger(UploadManager manager) {
        this.manager = manager;
    }
}
