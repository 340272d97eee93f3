// Adapter for kotlinx's main dispatcher, which the merged code reached under this obfuscated name.
package v3

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object o_2 {
    @JvmField
    val a: CoroutineContext = Dispatchers.Main
}
