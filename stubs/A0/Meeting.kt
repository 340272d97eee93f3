// Stand-ins under obfuscated A0 names: n_2 is both the camera layout's view binding (g the camera
// button, h the remote view, i_3 the local view) and the Chime SDK's EGL core factory (k()); f is
// the active speaker detector's shared detection task.
package A0

import android.widget.ImageButton
import android.widget.RelativeLayout
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import java.util.TimerTask

class n_2(
    @JvmField val root: RelativeLayout?,
    @JvmField val g: ImageButton?,
    @JvmField val h: DefaultVideoRenderView?,
    @JvmField val i_3: DefaultVideoRenderView?
) {
    constructor() : this(null, null, null, null)

    val videoRenderView: DefaultVideoRenderView get() = i_3!!
    val buttonLeave: ImageButton get() = g!!

    /** A new EGL core (the renderer is not rebuilt here). */
    fun k(): Any = Any()
}

class f(private val kind: Int, private val detector: r0.ActiveSpeakerDetector) : TimerTask() {
    override fun run() {
        if (detector.stopped) cancel() else detector.detect()
    }
}
