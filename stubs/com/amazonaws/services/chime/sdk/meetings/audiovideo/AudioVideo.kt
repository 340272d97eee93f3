// Stand-in for the Chime SDK's audio-video layer (not served): the facade with its controllers
// under the obfuscated field names the activity uses (a context, b audio-video controller,
// c realtime, d devices, e_2 video tiles, f_2 active speaker, g event analytics, h app-state
// monitor), the configuration, the attendee, volume and signal updates, the audio-video observer. The facade does the SDK's bookkeeping; the
// media clients underneath are plain.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoTile
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import ingestion.StopMonitoringCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wires one audio client, one audio observer, one H0.b video controller and one tile controller
 * into every controller of DefaultAudioVideoFacade, all made in its constructor. Starting and
 * stopping remote video and content share only flip flags on H0.b. Tiles live in two maps, tile id
 * to tile and view to tile, which bind and unbind keep in step.
 */
interface AudioVideoFacade {
    fun stopLocalVideo()
    fun realtimeLocalMute(): Boolean
    fun realtimeLocalUnmute(): Boolean
    fun stopContentShare()
    fun bindVideoView(videoView: VideoRenderView, tileId: Int)
}

interface AudioVideoObserver {
    fun onAudioSessionStartedConnecting(reconnecting: Boolean) {}
    fun onAudioSessionStarted(reconnecting: Boolean) {}
    fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus)
    fun onConnectionBecamePoor() {}
    fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus)
    fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus)
}

class AttendeeInfo(val attendeeId: String, val externalUserId: String) {
    val a get() = attendeeId
    val b get() = externalUserId
}

class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: VolumeLevel)

class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)

enum class AudioMode { Mono16K, Mono48K, Stereo48K }

class AudioDeviceCapabilities {
    fun a(): List<String> = listOf(android.Manifest.permission.MODIFY_AUDIO_SETTINGS, android.Manifest.permission.RECORD_AUDIO)
}

class AudioVideoConfiguration {
    @JvmField val a = AudioMode.Stereo48K
    @JvmField val b_2 = AudioDeviceCapabilities()
    @JvmField val c = AudioManager.STREAM_VOICE_CALL
    @JvmField val d: Int? = null
    @JvmField val e = true
    @JvmField val f = 25000
}

class AudioVideoController(
    @JvmField val f: C0.e,
    @JvmField val g: C0.j_2,
    @JvmField val i: MeetingSessionConfiguration,
    @JvmField val j: H0.b,
    @JvmField val k: H0.k_2,
    @JvmField val l: Logger?,
    @JvmField val tiles: VideoTileController
) {
    @JvmField val h = F0.a_2()
}

class RealtimeController(@JvmField val h: C0.j_2, private val audioClient: com.xodee.client.audio.audioclient.AudioClient) {
    var muted = false

    fun setMuted(mute: Boolean): Boolean {
        if (C0.e.k != C0.a_2.STARTED) return false
        audioClient.sendMessage(1, if (mute) 1 else 0)
        muted = mute
        return true
    }
}

class DeviceController(@JvmField val a: C0.e, @JvmField val c: o0.b, @JvmField val e_2: AudioManager) {
    @JvmField val g: MutableSet<DeviceChangeObserver> = mutableSetOf()

    /** The platform reports devices added or removed: each device observer gets the devices listed now. */
    init {
        e_2.registerAudioDeviceCallback(object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) = notifyDeviceChange()
            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) = notifyDeviceChange()
        }, null)
    }

    private fun notifyDeviceChange() {
        val devices = b()
        m2.b.C(g) { it.onAudioDeviceChanged(devices) }
    }

    /** listAudioDevices: the audio outputs the platform reports, by media device type. */
    fun b(): List<MediaDevice> = e_2.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map {
        MediaDevice(it.productName.toString(), when (it.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> MediaDeviceType.AUDIO_BLUETOOTH
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> MediaDeviceType.AUDIO_WIRED_HEADSET
            AudioDeviceInfo.TYPE_USB_HEADSET -> MediaDeviceType.AUDIO_USB_HEADSET
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> MediaDeviceType.AUDIO_BUILTIN_SPEAKER
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> MediaDeviceType.AUDIO_HANDSET
            else -> MediaDeviceType.OTHER
        })
    }
}

class VideoTileController(@JvmField val a: Logger, @JvmField val d: DefaultEglCoreFactory) {
    @JvmField val f: MutableMap<Int, DefaultVideoTile> = mutableMapOf()
    @JvmField val g: MutableMap<VideoRenderView, DefaultVideoTile> = mutableMapOf()
    @JvmField val h = "DefaultVideoTileController"
    @JvmField val i: MutableSet<VideoTileObserver> = mutableSetOf()

    /** unbindVideoView */
    fun a(tileId: Int) {
        val tile = f[tileId] ?: return
        tile.h?.let { g.remove(it) }
        tile.h = null
    }

    fun bind(view: VideoRenderView, tileId: Int) {
        g[view]?.let { if (it.g.a != tileId) a(it.g.a) }
        val tile = f[tileId] ?: return
        if (tile.h != null && tile.h != view) a(tileId)
        view.a(d)
        tile.h = view
        g[view] = tile
    }

    /** A tile starts showing frames: the SDK reports it to the tile observers. */
    fun addTile(state: VideoTileState) {
        if (f.containsKey(state.tileId)) return
        f[state.tileId] = DefaultVideoTile(state, a)
        m2.b.C(i) { it.onVideoTileAdded(state) }
    }

    fun removeTile(tileId: Int) {
        val tile = f[tileId] ?: return
        a(tileId)
        f.remove(tileId)
        m2.b.C(i) { it.onVideoTileRemoved(tile.g) }
    }
}

class DefaultAudioVideoFacade(context: Context, configuration: MeetingSessionConfiguration, logger: Logger) : AudioVideoFacade {
    @JvmField val a: Context = context
    @JvmField val g = o0.b()
    @JvmField val h = DefaultAppStateMonitor(logger, context, g)
    @JvmField val e_2 = VideoTileController(logger, DefaultEglCoreFactory())
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioClient = com.xodee.client.audio.audioclient.AudioClient()
    private val audioObserver = C0.j_2(audioClient, h)
    private val audioClientController = C0.e(context, logger, audioObserver, audioClient, g, audioManager)
    private val videoObserver = H0.k_2()
    @JvmField val b = AudioVideoController(
        audioClientController, audioObserver, configuration,
        H0.b(context, logger, videoObserver, e_2.d), videoObserver, logger, e_2
    )
    @JvmField val c = RealtimeController(audioObserver, audioClient)
    @JvmField val d = DeviceController(audioClientController, g, audioManager)
    @JvmField val f_2 = r0.ActiveSpeakerDetector()

    /** startRemoteVideo */
    fun a() {
        // Only a flag is set here; in the Chime SDK, startRemoteVideo has the video client begin
        // receiving remote video.
        b.j.receivingRemoteVideo = true
    }

    /** stop: audio session, video client, speaker timers and app-state monitoring end. */
    fun b() {
        audioClientController.stop()
        b.j.stop()
        f_2.stop()
        CoroutineScope(Dispatchers.Main).launch(block = StopMonitoringCoroutine(h, null) as suspend CoroutineScope.() -> Unit)
    }

    /** stopLocalVideo */
    fun c() {
        LocalVideoAction(0, b).run()
    }

    /** stopRemoteVideo */
    fun d() {
        b.j.receivingRemoteVideo = false
    }

    fun unbindVideoView(tileId: Int) = e_2.a(tileId)

    fun switchCamera() = b.j.switchCamera()

    override fun stopLocalVideo() = c()
    override fun realtimeLocalMute() = c.setMuted(true)
    override fun realtimeLocalUnmute() = c.setMuted(false)
    override fun stopContentShare() {
        b.j.sharingContent = false
    }
    override fun bindVideoView(videoView: VideoRenderView, tileId: Int) = e_2.bind(videoView, tileId)
}
