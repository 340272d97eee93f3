// Stand-in for the Chime SDK's realtime observer (not served), under its obfuscated method names:
// j volume, e signal, g muted, k unmuted, h left, c dropped, m joined.
package J0

interface a_2 {
    fun j(volumeUpdates: Array<p0.r_2>)
    fun e(signalUpdates: Array<p0.g_2>)
    fun g(attendeeInfo: Array<p0.a_2>)
    fun k(attendeeInfo: Array<p0.a_2>)
    fun h(attendeeInfo: Array<p0.a_2>)
    fun c(attendeeInfo: Array<p0.a_2>)
    fun m(attendeeInfo: Array<p0.a_2>)
}
