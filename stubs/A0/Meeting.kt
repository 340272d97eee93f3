// Stand-in under an obfuscated A0 name: f is the Chime SDK active speaker detector's shared
// detection task.
package A0

import java.util.TimerTask

class f(private val kind: Int, private val detector: r0.ActiveSpeakerDetector) : TimerTask() {
    override fun run() {
        if (detector.stopped) cancel() else detector.detect()
    }
}
