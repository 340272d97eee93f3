// Stand-in for the cloud-messaging RPC's pending call (merged under an invented name), handed on
// to the served TaskCompletionSource.
package rpc;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingCall {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public boolean trySetException(Exception exception) {
        return source.trySetException(exception);
    }
}
