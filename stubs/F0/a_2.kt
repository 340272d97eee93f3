// Stand-in for the Chime SDK's client metrics collector (not served, obfuscated name): its observers.
package F0

import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver

class a_2 {
    @JvmField val a: MutableSet<MetricsObserver> = mutableSetOf()
}
