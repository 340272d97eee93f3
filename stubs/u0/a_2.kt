// Stand-in for the Chime SDK's metrics observer (not served, obfuscated name).
package u0

interface a_2 {
    fun onMetricsReceived(metrics: Map<String, Any>) {}
}
