// Stand-in for the Chime SDK's event analytics (not served), under its obfuscated names: b the
// controller (events published, meeting history), d_2 its publish helper, f the event names, e the
// attribute names, h_2 the history names.
package o0

import analytics.EventReporter
import analytics.EventType
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

enum class f { audioInputFailed, meetingStartRequested, meetingEnded, appMemoryLow }

enum class e { audioInputErrorMessage, meetingStatus }

enum class h_2 { audioInputSelected }

class b : EventReporter {
    val events: MutableList<Pair<f, Map<*, *>>> = CopyOnWriteArrayList()
    val history: MutableList<h_2> = CopyOnWriteArrayList()

    fun publishEvent(name: f, attributes: Map<*, *>) {
        events.add(name to attributes)
    }

    /** pushHistory */
    fun c(name: h_2) {
        history.add(name)
    }

    override fun publish(type: EventType, attributes: LinkedHashMap<*, *>, notifyObservers: Boolean) =
        publishEvent(f.valueOf(type.name), attributes)
}

object d_2 {
    @JvmStatic
    fun a(controller: Any, name: f, attributes: Map<*, *>?, defaultsMask: Int) =
        (controller as b).publishEvent(name, attributes ?: emptyMap<Any, Any>())
}
