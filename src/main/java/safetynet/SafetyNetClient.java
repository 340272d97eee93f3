package safetynet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import widget.g1_2;

import m1.e;
import m1.f;

import o1.i_2;

/**
 * Supplies i_2 with the SafetyNet service descriptor, start action and binder-to-interface
 * conversion.
 */
public final class SafetyNetClient extends i_2 {
    @Override
    public final int n() {
        return 12200000;
    }

    @Override
    public final IInterface p(IBinder iBinder) {
        // A null binder yields null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as v(); an in-process object of the proxy type is reused,
        // anything else is wrapped.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        if (queryLocalInterface instanceof SafetyNetServiceProxy) {
            return (SafetyNetServiceProxy) queryLocalInterface;
        }
        return new SafetyNetServiceProxy(iBinder);
    }

    @Override
    public final String v() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.safetynet.service.START";
    }

    public SafetyNetClient(Context context, Looper looper, int i, g1_2 clientSettings, e connectionCallbacks, f onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
