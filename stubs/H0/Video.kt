// Stand-in for the Chime SDK's video client side (not served), under its obfuscated names: b the
// video client controller (a context, b_2 logger, c state controller, d observer, f EGL core
// factory, g tag, r client, s EGL core), n_2 the client states, k_2 the video observer (h the
// audio-video observers).
package H0

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.xodee.client.video.VideoClient

enum class n_2 { UNINITIALIZED, INITIALIZED, STOPPED, STARTED }

class k_2 {
    @JvmField val h: MutableSet<AudioVideoObserver> = mutableSetOf()
}

class StateController(@JvmField val h: b, @JvmField val i_3: Logger) {
    @JvmField var g = n_2.UNINITIALIZED
}

class b(@JvmField val a: Context, @JvmField val b_2: Logger, @JvmField val d: k_2, @JvmField val f: DefaultEglCoreFactory) {
    @JvmField val g = "DefaultVideoClientController"
    @JvmField val c = StateController(this, b_2)
    @JvmField var r: VideoClient? = null
    @JvmField var s: Any? = null
    var receivingRemoteVideo = false
    var sendingLocalVideo = false
    var sharingContent = false
    var frontCamera = true

    /** Starts the video client and reports the video session started. */
    fun a() {
        r?.started = true
        m2.b.C(d.h) { it.onVideoSessionStarted(MeetingSessionStatus(MeetingSessionStatusCode.OK)) }
    }

    fun stop() {
        if (c.g != n_2.STARTED) return
        c.g = n_2.STOPPED
        r?.started = false
        sendingLocalVideo = false
        m2.b.C(d.h) { it.onVideoSessionStopped(MeetingSessionStatus(MeetingSessionStatusCode.OK)) }
    }

    fun switchCamera() {
        frontCamera = !frontCamera
    }
}
