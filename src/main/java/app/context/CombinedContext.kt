/*
 * Stores coroutine context elements as a linked chain: each node pairs its newest element with the
 * older context on its left. Lookups walk from newest to oldest, fold visits oldest first, and
 * minusKey rebuilds only the nodes above the removed element. Equality matches sizes, then finds
 * each element of one chain by key in the other, so element order does not affect it.
 */
package app.context

import contexts.ContextDefaults
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public class CombinedContext(
    public val element: Element, public val left: CoroutineContext
) : CoroutineContext, Serializable {


    /**
     * Folding the left side first makes the operation see elements oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)


    public override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // A loop rather than recursion keeps long chains off the call stack; the first
            // non-combined left ends the walk and is asked directly.
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves exactly the left context.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Reusing this, or the bare element, avoids new nodes; for example, removing the only
            // other element of a two-element chain returns just element.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = ContextDefaults.plus(this, context)

    // Number of elements in the chain; a combined context always holds at least two.
    private val size: Int
        get() {
            var cur = this
            var size = 2
            while (true) {
                val next = cur.left
                if (next is CombinedContext) {
                    cur = next
                    size++
                } else {
                    return size
                }
            }
        }

    // Whether every element of the given chain is found in this context.
    private fun contains(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            val current = cur.element
            if (get(current.key) != current) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The walk expects the chain to end in a plain element.
                next as Element
                return get(next.key) == next
            }
        }
    }

    /**
     * Sizes are compared first because contains checks only one direction.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext && other.size == size && other.contains(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        "[" + fold("", ContextFolder.joinAccumulator as Function2<String, Element, String>) + "]"
}
