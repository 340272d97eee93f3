/*
 * Runs a video call screen on the Amazon Chime SDK. onCreate builds a meeting session from the
 * JSON passed in the intent, registers the activity as an observer on the session's controllers,
 * and starts audio, the video client and active speaker tracking. Once the camera permission is
 * held, it also starts local video. SDK callbacks return to the overrides below, which pass
 * roster, volume, signal and tile updates to helper runnables or main-scope coroutines, and pass
 * session status changes to handlers that may end the call. onDestroy undoes what onCreate
 * registered and scheduled. Only onBackPressed and onDestroy check that audioVideo was set.
 */
package com.melneno.portalfuncionarioapp.telemedicina

import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoResolution
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoConfiguration
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.amazonaws.services.chime.sdk.meetings.audiovideo.LocalVideoAction
import androidx.viewbinding.ViewBindings
import app.meeting.ui.CameraControlListener as ButtonClickListener
import app.meeting.ui.RosterAttendeeAdder
import app.meeting.ui.RosterAttendeeRemover
import app.meeting.ui.VideoTileAddHandler
import app.meeting.ui.VideoTileRemoveHandler
import app.meeting.ui.SignalStrengthUpdater
import camera.StatusMessageCoroutine
import app.meeting.ui.VolumeLevelUpdater
import com.melneno.portalfuncionarioapp.R
import com.melneno.portalfuncionarioapp.databinding.ActivityCameraBinding
import com.melneno.portalfuncionarioapp.telemedicina.data.RosterAttendee
import com.melneno.portalfuncionarioapp.telemedicina.data.VideoCollectionTile
import com.google.gson.Gson
import ingestion.StartMonitoringCoroutine
import ingestion.StopMonitoringCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.xodee.client.audio.audioclient.AppInfo
import com.xodee.client.audio.audioclient.AudioClient
import com.xodee.client.video.VideoClient
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import java.util.Timer
import org.json.JSONObject

class CameraActivity :
    AppCompatActivity(),
    RealtimeObserver,
    AudioVideoObserver,
    VideoTileObserver,
    MetricsObserver,
    r0.a_2,
    DeviceChangeObserver {
    val logger = ConsoleLogger(Log.WARN)
    /**
     * Gson instance that turns the meeting and attendee JSON objects into the SDK's Meeting and
     * Attendee types in onCreate.
     */
    private val formatter = Gson()
    private val tag = "CameraActivity"
    val logTag get() = tag

    /**
     * Every permission request here uses this code, and onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private val requestCode = 1
    /**
     * Only the camera is listed here; the microphone is requested through the capability list in
     * onCreate.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Assigned in onCreate from views already checked to exist, so its views are nonnull from then
     * on.
     */
    lateinit var binding: ActivityCameraBinding

    /**
     * Set only when a meeting session was built. Methods other than onBackPressed and onDestroy
     * use it without checking, so they need onCreate to have reached the session branch.
     */
    lateinit var audioVideo: AudioVideoFacade
    private var buttonMuteOrNull: ImageButton? = null
    /**
     * Throws if read before onCreate stored the mute button, which happens only on the session
     * path.
     */
    val buttonMute: ImageButton get() = buttonMuteOrNull!!
    /**
     * Also set only on the session path; startLocalVideoStream and onTileAdded change its icon.
     */
    lateinit var buttonVideo: ImageButton
    var isMuted = false
    val attendees: MutableMap<String, RosterAttendee> = mutableMapOf()

    private val videoCollectionTiles: MutableMap<Int, VideoCollectionTile> = mutableMapOf()
    val collectionTiles get() = videoCollectionTiles
    /**
     * Main-thread scope used by showMessage and the observer callbacks, so UI work they launch
     * runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    val mutex = Mutex()
    /**
     * Tiles keyed by tile id. onTileAdded scans this map before adding the new tile, so each scan
     * sees only earlier tiles.
     */
    private val tileMap: MutableMap<Int, VideoCollectionTile> = mutableMapOf()
    val videoTiles get() = tileMap
    /**
     * Usable audio devices after selectAudioDevice filters and sorts them; it is cleared and
     * rebuilt on every call.
     */
    private val deviceList = ArrayList<MediaDevice>()
    private val deviceMap: MutableMap<Int, MediaDevice> = mutableMapOf()

    private var joinedFlag = false
    /**
     * Shared active speaker timer, created only when this activity was the controller's first
     * observer; it stays null otherwise and is cancelled in onDestroy.
     */
    private var activityTimer: Timer? = null

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        // There is no session to end when joining the meeting failed
        if (!::audioVideo.isInitialized) return
        // endCall calls super.onBackPressed directly rather than this override, so it does not
        // come back here.
        endCall()

        (audioVideo as DefaultAudioVideoFacade).b()

        val goCamera = CameraActivity()
        goCamera.finish()
    }

    /**
     * The order of steps matters: check the views, build the session, register observers, check
     * permissions, start audio, start the video client, subscribe to active speakers, then start
     * local video. A missing capability permission returns before audio starts. A session that
     * cannot be built shows a toast and leaves through onBackPressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up the views it must contain
        val view = layoutInflater.inflate(R.layout.activity_camera, null, false)
        val cameraButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_camera)
        val remoteVideo = ViewBindings.findChildViewById<DefaultVideoRenderView>(view, R.id.remote_video_view)
        val localVideo = ViewBindings.findChildViewById<DefaultVideoRenderView>(view, R.id.local_video_view)
        // Picks the first missing view in the listed order; 0 means all six views are present.
        val missingId = when {
            ViewBindings.findChildViewById<ImageButton>(view, R.id.button_hangup) == null -> R.id.button_hangup
            ViewBindings.findChildViewById<ImageButton>(view, R.id.button_mute) == null -> R.id.button_mute
            ViewBindings.findChildViewById<ImageButton>(view, R.id.button_video) == null -> R.id.button_video
            cameraButton == null -> R.id.button_camera
            remoteVideo == null -> R.id.remote_video_view
            localVideo == null -> R.id.local_video_view
            else -> 0
        }
        // Testing the three locals again lets Kotlin treat them as nonnull when building the
        // binding below.
        if (missingId != 0 || cameraButton == null || remoteVideo == null || localVideo == null) {
            // Failing here stops the activity before any session work when the layout lacks one of
            // the views.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The layout root must be a RelativeLayout; the cast throws otherwise.
        val root = view as RelativeLayout
        binding = ActivityCameraBinding(root, cameraButton, remoteVideo, localVideo)

        setContentView(root)

        // The extra must be present, because the cast throws on null. A blank string skips parsing
        // and leads to the failed-join branch.
        val meetingResponseJson = intent.getStringExtra("MEETING_RESPONSE") as String
        val gson = formatter
        var configuration: MeetingSessionConfiguration? = null

        if (meetingResponseJson.isNotBlank()) {
            try {
                val responseWrapper = JSONObject(meetingResponseJson)
                // getJSONObject throws when "meeting" or "attendee" is absent; the catch below
                // turns that into a null configuration.
                val meetingJson = responseWrapper.getJSONObject("meeting")

                // Patch in default video/audio features when the meeting has none
                if (!meetingJson.has("MeetingFeatures")) {
                    val featuresJson = JSONObject()
                    val videoJson = JSONObject()
                    videoJson.put("MaxResolution", "HD")
                    featuresJson.put("Video", videoJson)
                    val audioJson = JSONObject()
                    audioJson.put("EchoReduction", "AVAILABLE")
                    featuresJson.put("Audio", audioJson)
                    meetingJson.put("MeetingFeatures", featuresJson)
                }

                val cleanMeetingJson = meetingJson.toString()
                // Gson reads the patched JSON text, so the added defaults reach the Meeting
                // object.
                val meeting = gson.fromJson(cleanMeetingJson, Meeting::class.java)

                val meetingResponse = CreateMeetingResponse(meeting)

                val attendeeJson = responseWrapper.getJSONObject("attendee").toString()
                val attendee = gson.fromJson(attendeeJson, Attendee::class.java)
                val attendeeResponse = CreateAttendeeResponse(attendee)

                configuration = MeetingSessionConfiguration(meetingResponse, attendeeResponse)
            } catch (exception: Exception) {
                logger.error(tag, "Error patching/creating session: ${exception.localizedMessage}")
                // Any parse or construction error ends in the failed-join branch at the bottom of
                // onCreate instead of crashing.
                configuration = null
            }
        }

        // A null configuration gives a null session, which selects the toast branch at the end of
        // onCreate.
        val meetingSession = configuration?.let {
            logger.info(tag, "Creating meeting session for meeting Id:")
            DefaultMeetingSession(
                configuration = it,
                logger = logger,
                context = applicationContext
            )
        }

        if (meetingSession != null) {
            // audioVideo is set before any observer is registered, so onDestroy, which checks it,
            // can always undo the registrations.
            audioVideo = meetingSession.audioVideo

            (audioVideo as DefaultAudioVideoFacade).d.g.add(this)

            // Routes audio using the device list known at start; later changes arrive through
            // onAudioDeviceChanged.
            selectAudioDevice((audioVideo as DefaultAudioVideoFacade).d.b())

            buttonVideo = findViewById<ImageButton>(R.id.button_video)!!
            // Each button gets the same listener class with its own index: 0 for video, 1 for
            // mute, 2 for hang-up, and 3 for the camera button, which is wired in onTileAdded.
            buttonVideo.setOnClickListener(ButtonClickListener(this, 0))

            val muteButton: ImageButton = findViewById<ImageButton>(R.id.button_mute)!!
            buttonMuteOrNull = muteButton
            muteButton.setOnClickListener(ButtonClickListener(this, 1))

            val buttonHangupOrNull: ImageButton? = findViewById(R.id.button_hangup)
            buttonHangupOrNull?.setOnClickListener(ButtonClickListener(this, 2))

            // Register this activity as observer of the session controllers
            val sessionController = (audioVideo as DefaultAudioVideoFacade).b
            // Each list registered here has a matching remove in onDestroy, so any list added here
            // needs a remove there too.
            sessionController.g.j.add(this)
            sessionController.k.h.add(this)
            (audioVideo as DefaultAudioVideoFacade).b.h.a.add(this)
            (audioVideo as DefaultAudioVideoFacade).c.h.k.add(this)
            (audioVideo as DefaultAudioVideoFacade).e_2.i.add(this)

            // Start the meeting session
            val facade = audioVideo as DefaultAudioVideoFacade
            val audioVideoConfiguration = AudioVideoConfiguration()
            val appStateMonitor: DefaultAppStateMonitor = facade.h
            // The app state monitor is launched before the permission check. It is already running
            // if the check below stops onCreate. The coroutine bodies are compiled suspend lambdas,
            // which launch runs although the compiler calls the cast impossible.
            CoroutineScope(Dispatchers.Main).launch(block = StartMonitoringCoroutine(appStateMonitor, null) as suspend CoroutineScope.() -> Unit)
            // The capability list names the permissions that the configured audio and video need;
            // it is also passed to the audio start coroutine.
            val capabilities = audioVideoConfiguration.b_2
            // Only the first missing permission is reported as audioInputFailed. The required
            // permissions are then asked for and onCreate stops before audio or video start;
            // onRequestPermissionsResult creates the screen again once they are granted.
            for (permission in capabilities.a()) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(facade.a, permission) == 0) {
                    continue
                }
                val attributes = mutableMapOf(o0.e.audioInputErrorMessage to K0.c_2.AudioPermissionError)
                o0.d_2.a(facade.g, o0.f.audioInputFailed, attributes, 4)
                // Asks for the whole capability list, not only the missing entry, under the same
                // request code as the camera request.
                ActivityCompat.requestPermissions(this, capabilities.a().toTypedArray(), requestCode)
                return
            }

            // Start audio
            val controller = facade.b
            // The session URLs, meeting id, attendee id and join token all come from the
            // configuration parsed above.
            val sessionConfiguration = controller.i
            val audioFallbackURL = sessionConfiguration.urls.audioFallbackURL
            val audioHostURL = sessionConfiguration.urls.audioHostURL
            val meetingId = sessionConfiguration.meetingId
            val attendeeId = sessionConfiguration.credentials.attendeeId
            val joinToken = sessionConfiguration.credentials.joinToken
            val audioClientController = controller.f
            val audioMode = audioVideoConfiguration.a
            val audioStreamType = audioVideoConfiguration.c
            val recordingPresetOverride = audioVideoConfiguration.d
            val audioLogger = audioClientController.b
            // Audio starts only from INITIALIZED or STOPPED. In any other state this block logs
            // and skips, and the video client start below still runs.
            if (C0.e.k != C0.a_2.INITIALIZED && C0.e.k != C0.a_2.STOPPED) {
                audioLogger.warn(
                    "DefaultAudioClientController",
                    "Current audio client state ${C0.e.k} is invalid to start audio, ignoring"
                )
            } else {
                // A blank URL throws out of onCreate after the observers were already registered.
                if (audioHostURL.isBlank() || audioFallbackURL.isBlank()) {
                    audioLogger.error("DefaultAudioClientController", "`audioHostUrl` or `audioFallbackUrl` is blank")
                    throw Exception("Audio failed to start")
                }
                // Split the host from the port; the port defaults to 200
                var hostParts = Regex(":").split(audioHostURL).dropLastWhile { it.isEmpty() }
                // Example: "host:1234" gives two parts and portOffset 1034. "host" and "host:"
                // both become host plus "200", giving offset 0. "a:b:c" has three parts, so only
                // "a" is kept, with port 200.
                if (hostParts.size != 2) {
                    hostParts = listOf(hostParts[0], 200.toString())
                }
                val host = hostParts[0]
                val portText = hostParts[1]
                // A port that is not a number logs a warning and uses offset 0, the same as port
                // 200.
                val portOffset = try {
                    portText.toInt() - 200
                } catch (exception: Exception) {
                    audioLogger.warn(
                        "DefaultAudioClientController",
                        "Error parsing int. Using default value. Exception: " + exception.message
                    )
                    0
                }
                // The device's native output rate is used for both the speaker and the microphone
                // buffer sizes below.
                val nativeOutputSampleRate = AudioTrack.getNativeOutputSampleRate(1)
                val audioClient: AudioClient = audioClientController.d
                audioClient.sendMessage(4, nativeOutputSampleRate)
                // Audio mode ordinal 0 sends 16000; any other ordinal sends 48000.
                audioClient.sendMessage(5, if (audioMode.ordinal != 0) 48000 else 16000)
                val modeOrdinal = audioMode.ordinal
                // 4 and 12 are AudioFormat's mono and stereo output masks (ordinals 0 and 1 get
                // mono, others get stereo), and 2 is 16-bit PCM. Dividing the minimum size in
                // bytes by 2 gives a count of 16-bit samples.
                val spkMinBufSizeInSamples = AudioTrack.getMinBufferSize(
                    nativeOutputSampleRate,
                    if (modeOrdinal != 0 && modeOrdinal != 1) 12 else 4,
                    2
                ) / 2
                // 16 is AudioFormat's mono input mask. For example, a 3840-byte minimum becomes
                // 1920 samples.
                val micMinBufSizeInSamples = AudioRecord.getMinBufferSize(nativeOutputSampleRate, 16, 2) / 2
                audioLogger.info(
                    "DefaultAudioClientController",
                    "spkMinBufSizeInSamples $spkMinBufSizeInSamples micMinBufSizeInSamples $micMinBufSizeInSamples"
                )
                audioClient.sendMessage(2, micMinBufSizeInSamples)
                audioClient.sendMessage(3, spkMinBufSizeInSamples)
                audioClient.sendMessage(6, 1)
                audioClient.sendMessage(7, 0)
                audioClient.sendMessage(8, 0)
                // The start request time is stored just before the meetingStartRequested event is
                // sent.
                audioClientController.e.a = Calendar.getInstance().timeInMillis
                o0.d_2.a(audioClientController.f, o0.f.meetingStartRequested, null, 6)
                val audioObserverHub = audioClientController.c
                m2.b.C(audioObserverHub.j, C0.b.k)
                val enableAudioRedundancy = audioVideoConfiguration.e
                audioLogger.info(
                    "DefaultAudioClientController",
                    "audioMode: $audioMode, audioStreamType: $audioStreamType" +
                        ", audioRecordingPresetOverride: $recordingPresetOverride" +
                        ", enableAudioRedundancy: $enableAudioRedundancy"
                )
                // The system audio manager enters communication mode before the audio client is
                // started.
                audioClientController.h.mode = AudioManager.MODE_IN_COMMUNICATION
                G0.a_2.a(audioClientController.a)
                val info = AppInfo(
                    G0.a_2.d,
                    G0.a_2.e,
                    G0.a_2.a,
                    G0.a_2.b,
                    G0.a_2.c,
                    "amazon-chime-sdk",
                    G0.a_2.f,
                    G0.a_2.g
                )
                // Everything the start coroutine needs is captured here, including the capability
                // list and the host and port offset parsed above.
                val startAudio = C0.c_2(
                    audioMode,
                    audioClientController,
                    capabilities,
                    audioStreamType,
                    recordingPresetOverride,
                    host,
                    portOffset,
                    joinToken,
                    meetingId,
                    attendeeId,
                    audioFallbackURL,
                    info,
                    enableAudioRedundancy,
                    audioVideoConfiguration.f,
                    null
                )
                // launch returns at once; audio setup continues on the controller's scope while
                // onCreate goes on to the video client.
                audioClientController.g.launch(block = startAudio as suspend CoroutineScope.() -> Unit)
            }

            // Start the video client
            val videoClientController = controller.j
            // The EGL core is created only when none exists yet.
            if (videoClientController.s == null) {
                videoClientController.s = videoClientController.f.createEglCore()
            }
            val stateController = videoClientController.c
            // State ordinal 0 builds the VideoClient, with the same observer in all three roles,
            // before starting it. Ordinals 1 and 2 only start it. Any other state logs a warning
            // and leaves the client unchanged.
            when (stateController.g.ordinal) {
                0 -> {
                    val client = stateController.h as H0.b?
                    if (client != null) {
                        client.b_2.info(client.g, "Initializing video client")
                        val context: Context = client.a
                        G0.a_2.a(context)
                        VideoClient.AppDetailedInfo.initialize(
                            G0.a_2.d,
                            G0.a_2.e,
                            G0.a_2.b,
                            G0.a_2.a,
                            G0.a_2.c,
                            "amazon-chime-sdk",
                            G0.a_2.f,
                            G0.a_2.g
                        )
                        VideoClient.javaInitializeGlobals(context)
                        val videoObserver = client.d
                        client.r = VideoClient(videoObserver, videoObserver, videoObserver)
                    }
                    (stateController.h as H0.b?)?.a()
                    stateController.g = H0.n_2.STARTED
                }
                1, 2 -> {
                    (stateController.h as H0.b?)?.a()
                    stateController.g = H0.n_2.STARTED
                }
                else -> stateController.i_3.warn(
                    "DefaultVideoClientStateController",
                    "VideoClient is already in a start state, ignoring"
                )
            }

            // Subscribe to active speaker updates
            val metricsPolicy = DefaultActiveSpeakerPolicy()
            val activeSpeakerController = (audioVideo as DefaultAudioVideoFacade).f_2
            val activeSpeakerObservers = activeSpeakerController.j
            // Checked before this activity is added, so only the first observer starts the shared
            // activity timer.
            val noObservers = activeSpeakerObservers.isEmpty()
            activeSpeakerObservers.add(this)
            activeSpeakerController.k.put(this, metricsPolicy)
            if (noObservers) {
                // The same period is used both as the first delay and as the repeat interval.
                val period = activeSpeakerController.n
                Timer("ScheduleActivityTimer", false).also { activityTimer = it }
                    .scheduleAtFixedRate(A0.f(1, activeSpeakerController), period, period)
            }
            // Each observer gets its own scores timer, which first runs after 1000 ms and then
            // every 1000 ms. It is stored in l so onDestroy can cancel it.
            val scoresTimer = Timer("ScheduleScoresTimer", false)
            scoresTimer.scheduleAtFixedRate(r0.b(this, activeSpeakerController), 1000L, 1000L)
            activeSpeakerController.l.put(this, scoresTimer)

            // If the camera permission is missing, it is requested here and local video is
            // finished in onRequestPermissionsResult; otherwise local video starts at once.
            if (permissions.any { ContextCompat.checkSelfPermission(applicationContext, it) != 0 }) {
                // Request permission before turning on video
                ActivityCompat.requestPermissions(this, permissions, requestCode)
            } else {
                // Ok to turn on video
                (audioVideo as DefaultAudioVideoFacade).a()
                // Track local audio video state
                videoStarted = true

                binding.localVideoView.visibility = View.VISIBLE
                startLocalVideo()
            }
        } else {
            // Reached when the JSON was blank or could not be parsed. onBackPressed then finishes
            // without ending a call, since audioVideo was never set.
            Toast.makeText(applicationContext, getString(R.string.failed_join_meeting), Toast.LENGTH_LONG).show()
            onBackPressed()
        }
    }

    /**
     * Messages are shown from a coroutine on the main scope, so callbacks arriving on other
     * threads can call this.
     */
    private fun showMessage(message: String) {
        scope.launch(block = StatusMessageCoroutine(this, message, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Every status code ends the call; only the message shown depends on the code.
     */
    fun handleSessionStatus(status: MeetingSessionStatus) {
        if (status.statusCode == MeetingSessionStatusCode.AudioJoinedFromAnotherDevice) {
            // User joined a meeting from a different device. Leave the meeting.
            showMessage("Videochamada conectada via outro dispositivo")
        } else {
            showMessage("Videochamada encerrada")
            logger.info(tag, "Tivemos um problema com sua chamada ${status.statusCode}")
        }
        endCall()
    }

    /**
     * Calls c, d and b on the facade in that order, then leaves through the base onBackPressed.
     */
    private fun endCall() {
        (audioVideo as DefaultAudioVideoFacade).c()

        (audioVideo as DefaultAudioVideoFacade).d()

        (audioVideo as DefaultAudioVideoFacade).b()

        super.onBackPressed()
    }

    /** What onCreate registered and scheduled is released with the screen, so nothing keeps it. */
    override fun onDestroy() {
        // The timer is cancelled before the session check; a null timer is skipped.
        super.onDestroy()
        activityTimer?.cancel()
        if (!::audioVideo.isInitialized) return
        val facade = audioVideo as DefaultAudioVideoFacade
        // Each remove here matches a registration made in onCreate.
        facade.b.g.j.remove(this)
        facade.b.k.h.remove(this)
        facade.b.h.a.remove(this)
        facade.c.h.k.remove(this)
        facade.e_2.i.remove(this)
        facade.d.g.remove(this)
        facade.f_2.j.remove(this)
        facade.f_2.k.remove(this)
        // Removing the scores timer from the map returns it, so it is cancelled in the same step.
        facade.f_2.l.remove(this)?.cancel()
        // Stops the app state monitor that onCreate started.
        CoroutineScope(Dispatchers.Main).launch(block = StopMonitoringCoroutine(facade.h, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Only VideoAtCapacityViewOnly shows a message; other codes at video start do nothing.
     */
    fun handleVideoCapacity(status: MeetingSessionStatus) {
        if (status.statusCode == MeetingSessionStatusCode.VideoAtCapacityViewOnly) {
            // User was unable to start video
            showMessage("Foi encontrado um erro: ${status.statusCode}")
        }
    }

    /**
     * Only OK calls c and d on the facade. Unlike handleSessionStatus, this handler does not leave
     * the screen.
     */
    fun handleStatusOk(status: MeetingSessionStatus) {
        if (status.statusCode == MeetingSessionStatusCode.OK) {
            (audioVideo as DefaultAudioVideoFacade).c()

            (audioVideo as DefaultAudioVideoFacade).d()
            showMessage("Videochamada encerrada")
        }
    }

    /**
     * Rebuilds deviceList on every call. It routes audio to the first entry only while the audio
     * client state is STARTED; otherwise the list is kept and nothing is routed.
     */
    private fun selectAudioDevice(mediaDevices: List<MediaDevice>) {
        deviceList.clear()
        // Filter out OTHER device type from our list of devices
        val usableMediaDeviceList = mediaDevices.filter { it.b != MediaDeviceType.OTHER }

        // Sort mediaDeviceList by type
        val sortedMediaDeviceList = usableMediaDeviceList.sortedWith(compareBy { it.b })

        deviceList.addAll(sortedMediaDeviceList)

        // With no usable device, nothing is routed and the previous route stays.
        if (deviceList.isEmpty()) return

        // Route audio to the first device of the list
        val mediaDevice = deviceList[0]
        val deviceController = (audioVideo as DefaultAudioVideoFacade).d
        if (C0.e.k == C0.a_2.STARTED) {
            val deviceType = mediaDevice.b
            val audioManager: AudioManager = deviceController.e_2
            // Ordinal 0 turns Bluetooth SCO on and speakerphone off; ordinal 3 turns SCO off and
            // speakerphone on; every other type turns both off. Each case sets communication mode.
            when (deviceType.ordinal) {
                0 -> {
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isSpeakerphoneOn = false
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                }
                3 -> {
                    audioManager.stopBluetoothSco()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = true
                }
                else -> {
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isSpeakerphoneOn = false
                }
            }
            // Maps the type ordinal to a route number: 0 to 3, 1 or 2 to 1, 3 to 2, and anything
            // else to 0. For example, a device of ordinal 2 asks for route 1.
            val route = when (deviceType.ordinal) {
                0 -> 3
                1, 2 -> 1
                3 -> 2
                else -> 0
            }
            val audioClientController = deviceController.a
            val audioClient: AudioClient = audioClientController.d
            // setRoute runs only when the route changes, so a repeated selection of the same route
            // goes straight to the selected event.
            if (audioClient.route != route) {
                val clientLogger = audioClientController.b
                clientLogger.info("DefaultAudioClientController", "Setting route to $route")
                val result = audioClient.setRoute(route)
                // A nonzero result reports audioInputFailed and returns before audioInputSelected
                // is sent.
                if (result != 0) {
                    val attributes = mutableMapOf(o0.e.audioInputErrorMessage to K0.a_2.FailedToSetRoute)
                    o0.d_2.a(audioClientController.f, o0.f.audioInputFailed, attributes, 4)
                    clientLogger.error("DefaultAudioClientController", "Failed to set route. Error: $result")
                    return
                }
            }
            deviceController.c.c(o0.h_2.audioInputSelected)
        }
    }

    /**
     * Volume updates are passed to VolumeLevelUpdater on the main scope.
     */
    override fun j(volumeUpdates: Array<VolumeUpdate>) {
        scope.launch { VolumeLevelUpdater(this@CameraActivity, volumeUpdates).run() }
    }

    /**
     * Signal updates are passed to SignalStrengthUpdater on the main scope.
     */
    override fun e(signalUpdates: Array<SignalUpdate>) {
        scope.launch { SignalStrengthUpdater(this@CameraActivity, signalUpdates).run() }
    }

    /**
     * Logs each attendee in the array as muted; nothing else changes.
     */
    override fun g(attendeeInfo: Array<AttendeeInfo>) {
        for (attendee in attendeeInfo) {
            logger.info(tag, "Attendee with attendeeId ${attendee.a} and externalUserId ${attendee.b} muted")
        }
    }

    /**
     * Logs each attendee in the array as unmuted; nothing else changes.
     */
    override fun k(attendeeInfo: Array<AttendeeInfo>) {
        for (attendee in attendeeInfo) {
            logger.info(tag, "Attendee with attendeeId ${attendee.a} and externalUserId ${attendee.b} unmuted")
        }
    }

    /**
     * Shows one message per call, however many attendees the array holds.
     */
    override fun h(attendeeInfo: Array<AttendeeInfo>) {
        showMessage("O participante saiu da sala")
    }

    /**
     * Removal is passed to RosterAttendeeRemover on the main scope.
     */
    override fun c(attendeeInfo: Array<AttendeeInfo>) {
        scope.launch { RosterAttendeeRemover(this@CameraActivity, attendeeInfo).run() }
    }

    /**
     * Additions are passed to RosterAttendeeAdder on the main scope.
     */
    override fun m(attendeeInfo: Array<AttendeeInfo>) {
        scope.launch { RosterAttendeeAdder(this@CameraActivity, attendeeInfo).run() }
    }

    /**
     * Called from onCreate and startVideo. It asks for the camera when missing and leaves starting
     * the stream to onRequestPermissionsResult.
     */
    private fun startLocalVideo() {
        if (permissions.any { ContextCompat.checkSelfPermission(applicationContext, it) != 0 }) {
            // Request permission before turning on video
            ActivityCompat.requestPermissions(this, permissions, requestCode)
            return
        }
        startLocalVideoStream()
    }

    private fun startLocalVideoStream() {
        val controller = (audioVideo as DefaultAudioVideoFacade).b
        val video = LocalVideoAction(1, controller)
        val sessionConfiguration = controller.i
        val controllerLogger = controller.l

        // A Disabled max resolution skips the stream but still reaches the icon change below.
        if (sessionConfiguration.features.videoMaxResolution == VideoResolution.Disabled) {
            if (controllerLogger != null) {
                controllerLogger.info(
                    "DefaultAudioVideoController",
                    "Could not start local video because video max resolution is set to disabled"
                )
            }
        } else {
            video.run()
            // Only FHD sets a 2500 kbps cap, and only when the video client j.r exists.
            if (sessionConfiguration.features.videoMaxResolution == VideoResolution.VideoResolutionFHD) {
                val maxVideoBitrate = 2500
                if (controllerLogger != null) {
                    controllerLogger.info("DefaultAudioVideoController", "Set max bitrate to $maxVideoBitrate for FHD")
                }
                controller.j.r?.setMaxBitRateKbps(maxVideoBitrate)
            }
        }

        // Runs whether or not the stream started.
        buttonVideo.setImageResource(R.drawable.ic_button_video_background)
    }

    /**
     * Backing field for isVideoOn. This class sets it to true wherever local video is turned on
     * and never sets it to false.
     */
    private var videoStarted = false
    var isVideoOn: Boolean
        get() = videoStarted
        set(value) { videoStarted = value }

    /** Turns local video on from the video button: the local view shows and the stream starts. */
    fun startVideo() {
        binding.localVideoView.visibility = View.VISIBLE
        startLocalVideo()
    }

    fun switchCamera() {
        (audioVideo as DefaultAudioVideoFacade).switchCamera()
    }

    /**
     * Any stop of the audio session ends the call through handleSessionStatus.
     */
    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) = handleSessionStatus(sessionStatus)

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) = handleVideoCapacity(sessionStatus)

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) = handleStatusOk(sessionStatus)

    /**
     * The tile add and remove handlers run synchronously on the callback's thread, since run() is
     * called directly.
     */
    override fun onVideoTileAdded(tileState: VideoTileState) = VideoTileAddHandler(this, tileState).run()

    override fun onVideoTileRemoved(tileState: VideoTileState) = VideoTileRemoveHandler(tileState, this).run()

    /**
     * Each change to the device list reruns selection and routing.
     */
    override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) = selectAudioDevice(freshAudioDeviceList)

    /**
     * Binds each added tile to the remote view. It then moves earlier tiles whose state flag f is
     * set to the local view, and finally records the new tile in tileMap.
     */
    fun onTileAdded(tileState: VideoTileState) {
        val tileId = tileState.a
        // 1. Bind the remote video view to the tile.
        val remoteVideo: VideoRenderView = binding.remoteVideoView
        val tileController = (audioVideo as DefaultAudioVideoFacade).e_2
        val tileLogger = tileController.a
        val controllerTag = tileController.h
        tileLogger.info(controllerTag, "Binding VideoView to Tile with tileId = $tileId")
        val boundTiles = tileController.g
        // boundTiles maps each render view to the tile drawn in it.
        val boundTile = boundTiles[remoteVideo]
        run bind@{
            // If the remote view already shows another tile, that tile is unbound first. The same
            // tile id returns only from the run block, so the rest of the method still runs.
            if (boundTile != null) {
                val boundTileId = boundTile.g.a
                if (boundTileId == tileId) {
                    tileLogger.info(controllerTag, "Already binding with the tile Id $tileId, ignore...")
                    return@bind
                }
                tileLogger.warn(controllerTag, "Override the binding from $boundTileId to $tileId")
                tileController.a(boundTile.g.a)
            }
            // A tile id the controller does not know leaves the view unbound, without an error.
            val tile = tileController.f[tileId]
            if (tile != null) {
                // A tile already shown in another view is unbound from it before it takes the
                // remote view.
                if (tile.h != null) {
                    tileLogger.info(
                        controllerTag,
                        "tileId = $tileId already had a different video view. Unbinding the old one and associating the new one"
                    )
                    tileController.a(tileId)
                }
                tileLogger.info(controllerTag, "Initializing EGL state on EGL render view")
                remoteVideo.a(tileController.d)
                tile.f.info("DefaultVideoTile", "Binding the View to Tile")
                tile.h = remoteVideo
                boundTiles.put(remoteVideo, tile)
            }
        }

        // Move the local tile to the local video view
        if (tileMap.isNotEmpty())
            // Iterates only the tiles recorded by earlier calls; the new tile is added after the
            // loop.
            for ((tileIdMap, tileObjMap) in tileMap) {
                if (tileObjMap.videoTileState.f) {
                    val localTileId = tileObjMap.videoTileState.a
                    val unbindController = (audioVideo as DefaultAudioVideoFacade).e_2
                    unbindController.a.info(unbindController.h, "Unbinding Tile with tileId = $localTileId")
                    // The tile is removed from the controller's tile map before it is unbound.
                    unbindController.f.remove(localTileId)
                    unbindController.a(localTileId)

                    (audioVideo as DefaultAudioVideoFacade).c()
                    // Between c() and a() on the facade, the local view is hidden and the off icon
                    // is set, then the view is shown again.
                    binding.localVideoView.visibility = View.INVISIBLE
                    buttonVideo.setImageResource(R.drawable.ic_video_camera_off)

                    (audioVideo as DefaultAudioVideoFacade).a()
                    videoStarted = true
                    binding.localVideoView.visibility = View.VISIBLE
                    startLocalVideo()

                    // Repeats the binding checks above, with the local view as target and this
                    // tile's id.
                    val localVideo: VideoRenderView = binding.localVideoView
                    val rebindTileId = tileObjMap.videoTileState.a
                    val localController = (audioVideo as DefaultAudioVideoFacade).e_2
                    val localLogger = localController.a
                    val localTag = localController.h
                    localLogger.info(localTag, "Binding VideoView to Tile with tileId = $rebindTileId")
                    val localBoundTiles = localController.g
                    val localBoundTile = localBoundTiles[localVideo]
                    run bindLocal@{
                        if (localBoundTile != null) {
                            val boundTileId = localBoundTile.g.a
                            if (boundTileId == rebindTileId) {
                                localLogger.info(localTag, "Already binding with the tile Id $rebindTileId, ignore...")
                                return@bindLocal
                            }
                            localLogger.warn(localTag, "Override the binding from $boundTileId to $rebindTileId")
                            localController.a(localBoundTile.g.a)
                        }
                        val localTile = localController.f[rebindTileId]
                        if (localTile != null) {
                            if (localTile.h != null) {
                                localLogger.info(
                                    localTag,
                                    "tileId = $rebindTileId already had a different video view. Unbinding the old one and associating the new one"
                                )
                                localController.a(rebindTileId)
                            }
                            localLogger.info(localTag, "Initializing EGL state on EGL render view")
                            localVideo.a(localController.d)
                            localTile.f.info("DefaultVideoTile", "Binding the View to Tile")
                            localTile.h = localVideo
                            localBoundTiles.put(localVideo, localTile)
                        }
                    }

                    binding.localVideoView.visibility = View.VISIBLE
                    // Index 3 on the camera button is set only here, after a tile with its flag
                    // set has been seen.
                    binding.buttonCamera.setOnClickListener(ButtonClickListener(this, 3))
                }
            }

        // 2. Keep track of the mapping
        tileMap[tileState.a] = VideoCollectionTile(tileState)
        // TODO: Fix for muted tile
    }

    /**
     * Handles both the camera request and the capability request from onCreate, since both use
     * requestCode.
     */
    @Override
    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(code, permissions, grantResults)
        if (code == requestCode) {
            var permissionDenied = false
            // An empty result, as when the request is interrupted, counts as denied.
            if (grantResults.isEmpty()) {
                permissionDenied = true
            } else {
                // A single denied entry denies the whole request.
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied = true
                        break
                    }
                }
            }
            if (!permissionDenied) {
                // The microphone was missing in onCreate, so the call starts over now
                if (Manifest.permission.RECORD_AUDIO in permissions) return recreate()
                // A grant that did not include the microphone starts the stream and calls a() on
                // the facade, without recreating the screen.
                startLocalVideoStream()
                (audioVideo as DefaultAudioVideoFacade).a()
                videoStarted = true
            } else {
                // Inform the user permission would be needed for starting video.
                Toast.makeText(applicationContext, getString(R.string.failed_permission), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Forwards to onTileAdded on the given activity.
         */
        fun addVideoTile(activity: CameraActivity, videoTileState: VideoTileState) = activity.onTileAdded(videoTileState)
    }
}
