// Stand-in for the Play services client that coordinates a connection's callbacks (merged under
// an invented name): a result is handed to the callbacks or the failure listener, and a second
// suspension in a row drops the result before the callbacks hear of it.
package tasks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionCoordinator {
    public final ReentrantLock lock = new ReentrantLock();
    public final ConnectionCallbacks callbacks;
    public final OnConnectionFailedListener failureListener;
    public ConnectionResult result;
    public boolean suspended;

    public ConnectionCoordinator(ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public static void checkConnectionResult(ConnectionCoordinator coordinator) {
        if (coordinator.result.isSuccess()) {
            coordinator.callbacks.onConnected(null);
        } else {
            coordinator.failureListener.onConnectionFailed(coordinator.result);
        }
    }

    public static void handleSuspension(ConnectionCoordinator coordinator, int cause) {
        coordinator.result = null;
        coordinator.callbacks.onConnectionSuspended(cause);
    }
}
