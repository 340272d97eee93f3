/*
 * Minimal IInterface that holds a binder and returns it from asBinder; it defines no service
 * methods.
 */
package safetynet;

import android.os.IBinder;
import android.os.IInterface;

public final class SafetyNetServiceProxy implements IInterface {
    public final IBinder binder;

    public SafetyNetServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
