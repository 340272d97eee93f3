/*
 * Fills in the SafetyNet-specific parts of a GmsClient. The base class binds to the service
 * through the start action and the descriptor, then hands the binder it receives to
 * createServiceInterface. That method turns the binder into a SafetyNetServiceProxy. The
 * constructor only forwards its arguments.
 */
package safetynet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Supplies GmsClient with the SafetyNet service descriptor, start action and binder-to-interface
 * conversion.
 */
public final class SafetyNetClient extends GmsClient<IInterface> {
    @Override
    public final int getMinApkVersion() {
        // GmsClient uses this as the lowest Google Play services APK version that this client
        // accepts.
        return 12200000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy with no binder.
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as getServiceDescriptor(); an in-process object of the proxy type is reused,
        // anything else is wrapped.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        if (queryLocalInterface instanceof SafetyNetServiceProxy) {
            return (SafetyNetServiceProxy) queryLocalInterface;
        }
        // Each remote binder gets a new proxy; this class caches nothing.
        return new SafetyNetServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

    /**
     * All arguments pass unchanged to GmsClient; this class does not read the int itself.
     */
    public SafetyNetClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
