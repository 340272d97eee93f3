// Stand-in for the measurement service's upload settings (merged under an invented name).
package measurement;

public class UploadSettings {
    public DataSource source;
}
