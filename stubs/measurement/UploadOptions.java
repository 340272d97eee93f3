// Stand-in for the measurement service's upload options type (merged under an invented name).
package measurement;

public class UploadOptions {
}
