// Stand-in for the measurement service's data source type (merged under an invented name).
package measurement;

public class DataSource {
}
