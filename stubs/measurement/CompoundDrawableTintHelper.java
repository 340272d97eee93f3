// Stand-in for the measurement library's preferences (merged under an invented name).
package measurement;

public class CompoundDrawableTintHelper {
    public final Flag backgrounded = new Flag();

    public static final class Flag {
        public boolean value;

        public void update(boolean value) {
            this.value = value;
        }
    }
}
