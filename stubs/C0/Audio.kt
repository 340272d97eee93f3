// Stand-in for the Chime SDK's audio client side (not served), under its obfuscated names: e the
// audio client controller (state k; a context, b logger, c observer, d client, e stats, f event
// analytics, g scope, h audio manager, i/j the audio mode and speakerphone to restore), a_2 the
// client states, j_2 the audio client observer (j audio-video observers, k realtime observers,
// g client, f_2 app-state monitor), b and g_2 the notifications it sends.
package C0

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import android.content.Context
import android.media.AudioManager
import B0.b as ClientState
import chime.audio.StatusCodeMap
import chime.audio.StopAudioClientCoroutine
import chime.audio.StopAudioSessionCoroutine
import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.xodee.client.audio.audioclient.AudioClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

enum class a_2 { INITIALIZED, STARTED, STOPPED }

class StatsCollector {
    @JvmField var a = 0L

    /** Resets the meeting start time. */
    fun a() {
        a = 0L
    }
}

class e(
    @JvmField val a: Context,
    @JvmField val b: Logger,
    @JvmField val c: j_2,
    @JvmField val d: AudioClient,
    @JvmField val f: o0.b,
    @JvmField val h: AudioManager
) {
    @JvmField val e = StatsCollector()
    @JvmField val g: CoroutineScope = CoroutineScope(Dispatchers.IO)
    @JvmField val i: Int = h.mode
    @JvmField val j: Boolean = h.isSpeakerphoneOn

    fun stop() {
        g.launch(block = StopAudioSessionCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        @JvmField @Volatile var k = a_2.INITIALIZED
    }
}

class j_2(@JvmField val g: AudioClient?, @JvmField val f_2: DefaultAppStateMonitor) {
    @JvmField val j: MutableSet<AudioVideoObserver> = mutableSetOf()
    @JvmField val k: MutableSet<RealtimeObserver> = mutableSetOf()

    /** What the audio client reports from the server: a poor network, or the session ended with a status. */
    fun onAudioClientStateChange(state: ClientState, statusCode: MeetingSessionStatusCode) {
        when (StatusCodeMap.`$SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode`[statusCode.ordinal]) {
            1 -> {}
            2 -> m2.b.C(j) { it.onConnectionBecamePoor() }
            else -> if (state == ClientState.Finished) CoroutineScope(Dispatchers.IO).launch(block = StopAudioClientCoroutine(this, statusCode, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}

/** k: audio session started connecting; l: audio session stopped with OK. */
class b private constructor(private val kind: Int) : (AudioVideoObserver) -> Unit {
    override fun invoke(observer: AudioVideoObserver) {
        if (kind == 0) observer.onAudioSessionStartedConnecting(false)
        else observer.onAudioSessionStopped(MeetingSessionStatus(MeetingSessionStatusCode.OK))
    }

    companion object {
        @JvmField val k = b(0)
        @JvmField val l = b(1)
    }
}

/** Kind 0: the audio session stopped with the given status. */
class g_2(private val kind: Int, private val statusCode: MeetingSessionStatusCode) : (AudioVideoObserver) -> Unit {
    override fun invoke(observer: AudioVideoObserver) {
        if (kind == 0) observer.onAudioSessionStopped(MeetingSessionStatus(statusCode))
    }
}
