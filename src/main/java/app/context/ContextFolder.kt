/*
 * Provides one function object with two behaviours, selected by mode and shared through the
 * companion instances. Mode 0 joins elements into a comma-separated string for
 * CombinedContext.toString. Any other mode folds an element into an accumulated context, replacing
 * any element with the same key and keeping the interceptor outermost.
 */
package app.context

import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.ContinuationInterceptor as Cycle
import kotlin.coroutines.ContinuationInterceptor.Key as InterceptorKey

class ContextFolder(arity: Int, @JvmField val mode: Int): Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(acc: Any?, element: Any?): Any? = when(this.mode) {
        0 -> {
            val acc1: String = acc as String
            val element1: Element = element as Element
            // The first element gets no separator: "" then A gives "A", then B gives "A, B".
            if (acc1.length == 0) element1.toString()
            else acc1 + ", " + element1
        }
        else -> {
            val folded: CoroutineContext = acc as CoroutineContext
            val element: Element = element as Element
            // Removing the key first lets the incoming element replace an older one instead of
            // duplicating it.
            val removed: CoroutineContext = folded.minusKey(element.key)
            if (removed === EmptyContext)
                element as CoroutineContext
            else {
                val interceptor: Cycle? = removed.get(InterceptorKey)
                if (interceptor == null)
                    CombinedContext(element, removed)
                else {
                    // The interceptor is pulled out and re-wrapped as the outer node, so lookups
                    // reach it first.
                    val left2: CoroutineContext = removed.minusKey(InterceptorKey)
                    if (left2 === EmptyContext)
                        CombinedContext(interceptor, element)
                    else
                        CombinedContext(interceptor, CombinedContext(element, left2))
                }
            }
        }
    }

    companion object {
        @JvmField
        val joinAccumulator: ContextFolder = ContextFolder(2,0)
        @JvmField
        val contextAccumulator: ContextFolder = ContextFolder(2,1)
    }
}
