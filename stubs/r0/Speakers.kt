// Stand-in for the Chime SDK's active speaker detection (not served), under its obfuscated names:
// a_2 the observer, b the per-observer scores task; the detector keeps its observers (j), their
// policies (k) and score timers (l), and the detection period (n).
package r0

import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import java.util.Timer
import java.util.TimerTask

interface a_2 {
    fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {}
    fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {}
}

class ActiveSpeakerDetector {
    @JvmField val j: MutableSet<a_2> = mutableSetOf()
    @JvmField val k: MutableMap<a_2, DefaultActiveSpeakerPolicy> = mutableMapOf()
    @JvmField val l: MutableMap<a_2, Timer> = mutableMapOf()
    @JvmField val n = 1000L
    val scores: MutableMap<AttendeeInfo, Double> = mutableMapOf()
    @Volatile var stopped = false

    fun detect() {
        val active = scores.filterValues { it > 0.0 }.keys.toTypedArray()
        m2.b.C(j.toList()) { it.onActiveSpeakerDetected(active) }
    }

    fun stop() {
        stopped = true
        l.values.forEach { it.cancel() }
        l.clear()
        j.clear()
    }
}

class b(private val observer: a_2, private val detector: ActiveSpeakerDetector) : TimerTask() {
    override fun run() {
        val scores = detector.scores.toMap()
        m2.b.C(listOf(observer)) { it.onActiveSpeakerScoreChanged(scores) }
    }
}
