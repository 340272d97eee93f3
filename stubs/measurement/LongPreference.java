// Stand-in for the measurement service's long preference (merged under an invented name).
package measurement;

public class LongPreference {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
