// Stand-in for one of the measurement service's upload components (merged under an invented name).
package measurement;

public class UploadValidator extends UploadComponent {
    public UploadValidator(UploadManager manager) {
        super(manager);
    }
}
