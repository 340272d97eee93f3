// Adapter for the kotlinx coroutine builders the merged code reached under this obfuscated name:
// a() makes a scope, g() launches a suspend block in it.
package t3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object u_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(scope: CoroutineScope, block: Function2<*, *, *>): Job = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
