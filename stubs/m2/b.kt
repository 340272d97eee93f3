// Stand-in for the Chime SDK's observer notification helper (merged under an obfuscated name):
// each observer gets the call on the main thread.
package m2

import android.os.Handler
import android.os.Looper

object b {
    @JvmStatic
    fun <T> C(observers: Collection<T>, block: (T) -> Unit) {
        Handler(Looper.getMainLooper()).post { observers.toList().forEach(block) }
    }
}
