// Stand-in for the measurement service's upload store component (merged under an invented name).
package measurement;

public class UploadStore extends UploadComponent {
    public boolean prepared;

    public UploadStore(UploadManager manager) {
        super(manager);
    }

    public void prepare() {
        prepared = true;
    }
}
