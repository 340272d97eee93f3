// Stand-in for the SafetyNet API entry that the merged code reached under this obfuscated name:
// the Play services Api whose builder makes the first commit's SafetyNetClient.
package H1;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import safetynet.SafetyNetClient;

public final class a_2 {
    private static final int SAFETYNET_SERVICE_ID = 45;
    private static final Api.ClientKey<SafetyNetClient> KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> a = new Api<>("SafetyNet.API",
            new Api.AbstractClientBuilder<SafetyNetClient, Api.ApiOptions.NoOptions>() {
                @Override
                public SafetyNetClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                                   ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
                    return new SafetyNetClient(context, looper, SAFETYNET_SERVICE_ID, settings, callbacks, listener);
                }
            }, KEY);
}
