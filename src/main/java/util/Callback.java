/*
 * Single-method callback that ListenerNotifier calls after installing it.
 */
package util;

public interface Callback {
    public abstract void onChanged();
}
