/*
 * Plain JUnit tests for the context classes of this package (AbstractElement, CombinedContext,
 * EmptyContext) and for the app.maps helpers. Three Named elements under three distinct keys let
 * each test combine contexts in different orders. The tests then check lookup, equality, hashing,
 * removal and printing against the element names.
 */
package app.context

import app.maps.linkedMapOf
import app.maps.mapCapacity
import app.maps.toMap
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class CoroutineContextTest {
    class Named(key: CoroutineContext.Key<*>, val name: String) : AbstractElement(key) {
        override fun toString() = name
    }
    object K1 : CoroutineContext.Key<Named>
    object K2 : CoroutineContext.Key<Named>
    object K3 : CoroutineContext.Key<Named>

    private val a = Named(K1, "a")
    private val b = Named(K2, "b")
    private val c = Named(K3, "c")

    @Test
    fun combineGetMinusKeyFoldAndPrint() {
        val abc = a + b + c
        assertSame(b, abc[K2])
        assertEquals("[a, b, c]", abc.toString())
        assertEquals(3, abc.fold(0) { n, _ -> n + 1 })
        /**
         * Equality and hash ignore the order of addition, even though toString prints elements in
         * that order.
         */
        assertEquals(abc, c + a + b)
        assertEquals(abc.hashCode(), (b + c + a).hashCode())
        assertEquals(a + c, abc.minusKey(K2))
        /**
         * Removing a key that is absent returns the very same instance, not a copy.
         */
        assertSame(abc, abc.minusKey(object : CoroutineContext.Key<Named> {}))
        assertSame(EmptyContext, abc.minusKey(K1).minusKey(K2).minusKey(K3))
        // a new element under a taken key replaces the old one, at the end
        assertEquals("[a, c, b2]", (abc + Named(K2, "b2")).toString())
        assertNull((a + b)[K3])
    }

    @Test
    fun emptyContextAndInterceptorStayingOutermost() {
        // Adding EmptyContext on either side returns the other operand itself.
        assertSame(a, EmptyContext + a)
        assertSame(a, a + EmptyContext)
        assertEquals("EmptyCoroutineContext", EmptyContext.toString())
        // Dispatchers.Unconfined is a ContinuationInterceptor. Although it is added between a and
        // b, it ends up as the outermost element.
        val withInterceptor = a + Dispatchers.Unconfined + b
        assertSame(Dispatchers.Unconfined, (withInterceptor as CombinedContext).element)
        assertSame(b, withInterceptor[K2])
    }

    @Test
    fun pairMaps() {
        // A duplicate key keeps its first position but takes the last value.
        val map = linkedMapOf("a" to 1, "b" to 2, "a" to 3)
        assertEquals(listOf("a", "b"), map.keys.toList())
        assertEquals(3, map["a"])
        assertEquals(emptyMap<String, Int>(), ArrayList<Pair<String, Int>>().toMap())
        val one = arrayListOf("k" to 1).toMap()
        assertEquals(mapOf("k" to 1), one)
        assertTrue(runCatching { (one as MutableMap<String, Int>)["x"] = 2 }.isFailure)
        // toMap keeps the order of the pairs, so the keys come out as z, y, x.
        assertEquals(listOf("z", "y", "x"), arrayListOf("z" to 1, "y" to 2, "x" to 3).toMap().keys.toList())
        // mapCapacity leaves -1 as -1, turns 2 into 3 and 10 into 14, and caps 1 shl 30 at
        // Int.MAX_VALUE.
        assertEquals(listOf(-1, 3, 14, Int.MAX_VALUE), listOf(-1, 2, 10, 1 shl 30).map { mapCapacity(it) })
    }
}
