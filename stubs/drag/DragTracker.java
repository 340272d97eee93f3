// Stand-in for AndroidX's ViewDragHelper state (merged under an invented name).
package drag;

public class DragTracker {
    public static final int STATE_SETTLING = 2;
    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSettling() {
        return state == STATE_SETTLING;
    }
}
