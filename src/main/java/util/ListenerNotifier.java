/*
 * Installs a Callback under lock, waiting while pending is set, then calls its onChanged outside
 * the lock if ready.
 */
package util;

public final class ListenerNotifier {
	public Callback listener;
	public boolean pending, ready;

	public final void setListener(Callback listener) {
		synchronized (this) {
			while (pending) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			if (this.listener == listener) {
				return;
			}
			this.listener = listener;
			if (!ready) {
				return;
			}
		}
		listener.onChanged();
	}
}
