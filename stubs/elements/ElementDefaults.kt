// Stand-in for the Kotlin runtime's CoroutineContext.Element default methods, which the
// merged build reached under this name.
package elements

import app.context.EmptyContext
import contexts.ContextDefaults
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

object ElementDefaults {
    @JvmStatic
    fun minusKey(element: Element, key: Key<*>): CoroutineContext =
        if (element.key == key) EmptyContext else element

    @JvmStatic
    fun plus(element: Element, context: CoroutineContext): CoroutineContext = ContextDefaults.plus(element, context)
}
