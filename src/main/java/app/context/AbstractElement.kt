package app.context

import elements.ElementDefaults
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A template implementation of the [Element] interface. It's used as a base class for implementations
 * of particular context elements.
 *
 * An element knows its own [key] of its context. Because of this, it can implement
 * the context operations [get], [fold], [plus], and [minusKey].
 */
public abstract class AbstractElement(final override val key: Key<*>) : Element {
    /**
     * The unchecked cast relies on a matching key implying the element type E. A different key
     * returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null
    /**
     * A single element folds like a one-item context, so operation runs exactly once.
     */
    final override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    override fun minusKey(key: Key<*>): CoroutineContext = ElementDefaults.minusKey(this, key)
    final override fun plus(context: CoroutineContext): CoroutineContext = ElementDefaults.plus(this, context)
}
