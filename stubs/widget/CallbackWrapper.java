// Stand-in for a Play services callback holder (merged under an invented name).
package widget;

public class CallbackWrapper {
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }
}
