// Stand-in for a Play services bound-service client (merged under an invented name): ready
// while its binder is alive.
package tasks;

import android.os.IBinder;

public class ServiceClient {
    public final IBinder binder;

    public ServiceClient(IBinder binder) {
        this.binder = binder;
    }

    public boolean isReady() {
        return binder != null && binder.isBinderAlive();
    }
}
