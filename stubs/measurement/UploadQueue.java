// Stand-in for the measurement service's upload queue (merged under an invented name).
package measurement;

public class UploadQueue {
    public final UploadManager manager;

    public UploadQueue(UploadManager manager) {
        this.manager = manager;
    }
}
