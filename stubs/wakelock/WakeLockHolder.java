// Stand-in for Play services' counted wake lock (merged under an invented name) over the
// platform wake lock: held while count is above zero.
package wakelock;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int count;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.wakeLock.setReferenceCounted(false);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    public void releaseOnce() {
        synchronized (lock) {
            if (count > 0 && --count == 0) {
                wakeLock.release();
            }
        }
    }

    public void forceRelease() {
        synchronized (lock) {
            if (count > 0) {
                count = 0;
                wakeLock.release();
            }
        }
    }
}
