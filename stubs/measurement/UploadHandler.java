// Stand-in for the measurement service's upload handler component (merged under an invented name).
package measurement;

public class UploadHandler extends UploadComponent {
    public final int kind;

    public UploadHandler(UploadManager manager, int kind) {
        super(manager);
        this.kind = kind;
    }
}
