// Stand-in for the Chime SDK's metrics observer (not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric

interface MetricsObserver {
    fun onMetricsReceived(metrics: Map<String, Any>) {}
}
