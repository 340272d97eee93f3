// Stand-in for a Play services API connection (merged under an invented name): queued calls run
// while its client is connected; a failure is kept and disconnects the client.
package apiclient;

import client.ApiClient;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayDeque;
import java.util.Queue;

public class ApiConnection {
    public final ApiClient client;
    public final Queue<Runnable> queued = new ArrayDeque<>();
    public ConnectionResult failure;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void process() {
        while (client.connected && !queued.isEmpty()) {
            queued.poll().run();
        }
    }

    public void onFailure(ConnectionResult result) {
        failure = result;
        client.disconnect("Connection failed: " + result);
    }
}
