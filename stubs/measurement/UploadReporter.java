// Stand-in for one of the measurement service's upload components (merged under an invented name).
package measurement;

public class UploadReporter extends UploadComponent {
    public UploadReporter(UploadManager manager) {
        super(manager);
    }
}
