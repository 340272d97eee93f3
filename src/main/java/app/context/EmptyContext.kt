/*
 * An empty context: lookups find nothing, fold returns the initial value and plus returns the
 * other context.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public object EmptyContext : CoroutineContext, Serializable {

    public override fun <E : Element> get(key: Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    public override fun hashCode(): Int = 0

    /**
     * Other context code compares results with this object by identity to detect emptiness.
     */
    public override fun minusKey(key: Key<*>): CoroutineContext = this

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun toString(): String = "EmptyCoroutineContext"
}
