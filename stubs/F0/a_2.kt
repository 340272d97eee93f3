// Stand-in for the Chime SDK's client metrics collector (not served, obfuscated name): its observers.
package F0

class a_2 {
    @JvmField val a: MutableSet<u0.a_2> = mutableSetOf()
}
