// Stand-in for the Play services utility flag (merged under an invented name): whether the
// availability error notifications were cancelled.
package playservices;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesUtil {
    public static final AtomicBoolean notificationsCancelled = new AtomicBoolean();
}
