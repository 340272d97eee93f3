// Stand-in for the Kotlin runtime's CoroutineContext.plus default method, which the merged
// build reached under this name. It folds with the first commit's ContextFolder.
package contexts

import app.context.ContextFolder
import app.context.EmptyContext
import kotlin.coroutines.CoroutineContext

object ContextDefaults {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun plus(context: CoroutineContext, other: CoroutineContext): CoroutineContext =
        if (other === EmptyContext) context
        else other.fold(context, ContextFolder.contextAccumulator as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext)
}
