/*
 * Builds maps from pairs, presizing insertion-ordered LinkedHashMaps so they avoid rehashing while
 * filling.
 */
package app.maps

import kotlin.Pair

public fun <K, V> Pair<K, V>.singletonMapOf(): Map<K, V> = java.util.Collections.singletonMap(first, second)

public fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> {
    val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
    pairs.putPairs(map)
    return map
}

public fun <K, V> Array<out Pair<K, V>>.putPairs(destination: MutableMap<in K, in V>): Unit {
    for ((k, v) in this) {
        destination.put(k, v)
    }
}

/**
 * Later duplicate keys overwrite earlier values; zero or one pair returns emptyMap or a read-only
 * singleton map.
 */
public fun <K, V> ArrayList<Pair<K, V>>.toMap(): Map<K, V> =
    when (size) {
        0 -> emptyMap()
        1 -> this[0].singletonMapOf()
        else -> {
            val map = LinkedHashMap<K, V>(mapCapacity(size))
            for ((k, v) in this) {
                map.put(k, v)
            }
            map
        }
    }

/**
 * A size below 3 gets one extra slot (2 gives 3); larger sizes divide by the 0.75 load factor, so
 * 12 gives 17, and values past the bound become Int.MAX_VALUE.
 */
public fun mapCapacity(expectedSize: Int): Int = when {
    // We are not coercing the value to a valid one and not throwing an exception.
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
    // any large value
    else -> Int.MAX_VALUE
}
