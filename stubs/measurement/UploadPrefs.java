// Stand-in for the measurement service's upload preferences component (merged under an invented
// name): the first start time.
package measurement;

public class UploadPrefs extends UploadComponent {
    public final LongPreference initTime = new LongPreference();

    public UploadPrefs(UploadManager manager) {
        super(manager);
    }
}
