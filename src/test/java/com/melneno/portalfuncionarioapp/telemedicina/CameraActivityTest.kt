/*
 * Robolectric tests that drive CameraActivity through a meeting join built from a canned
 * MEETING_RESPONSE JSON. They then reach into the DefaultAudioVideoFacade that the activity holds,
 * both to check what the call set up and to fire events by hand. @Before resets the static C0.e.k
 * and grants the audio permissions. join and settle wait for C0.e.k to reach C0.a_2.STARTED. The
 * tests assert on the activity's tile maps, roster, buttons, audio routing, toasts and teardown.
 */
package com.melneno.portalfuncionarioapp.telemedicina

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoResolution
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.melneno.portalfuncionarioapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    /**
     * The join test expects this AudioHostUrl to reach facade.b.f.d as host "audio.example" with
     * portOffset 5.
     */
    private val response = """{"meeting":{"MeetingId":"m-1","MediaPlacement":{"AudioHostUrl":"audio.example:205",
        "AudioFallbackUrl":"wss://audio.example/fallback"}},"attendee":{"AttendeeId":"a-1","ExternalUserId":"u-1","JoinToken":"t-1"}}"""

    @Before
    fun freshProcess() {
        // Puts the static C0.e.k back to INITIALIZED so that join can wait for it to turn STARTED
        // again.
        C0.e.k = C0.a_2.INITIALIZED
        // RECORD_AUDIO and MODIFY_AUDIO_SETTINGS are granted for every test; CAMERA is granted
        // only when a test asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
    }

    private fun settle(done: (() -> Boolean)? = null) {
        // Without a condition, this pumps the main looper for about 200 ms. With one, it stops as
        // soon as the condition holds, or after 3 seconds.
        val end = System.currentTimeMillis() + if (done == null) 200 else 3000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (done?.invoke() != true && System.currentTimeMillis() < end)
        // A final idle runs any work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun join(camera: Boolean, json: String = response): CameraActivity {
        if (camera) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("MEETING_RESPONSE", json)).setup().get()
        // A response that fails to join finishes the activity, and the wait is skipped.
        if (!activity.isFinishing) settle { C0.e.k == C0.a_2.STARTED }
        return activity
    }

    /**
     * Returns the drawable resource id set on the button, which the tests use to read its icon
     * state.
     */
    private fun imageOf(button: ImageButton) = shadowOf(button.drawable).createdFromResId

    @Test
    fun joinsStartsAudioAndVideoAndShowsTheLocalTile() {
        val activity = join(camera = true)
        val facade = activity.audioVideo as DefaultAudioVideoFacade
        assertEquals(VideoResolution.VideoResolutionHD, facade.b.i.features.videoMaxResolution)
        val audioClient = facade.b.f.d
        assertEquals("audio.example", audioClient.host)
        assertEquals(5, audioClient.portOffset)
        assertEquals(48000, audioClient.messages[5])
        assertEquals(C0.a_2.STARTED, C0.e.k)
        assertEquals(H0.n_2.STARTED, facade.b.j.c.g)
        // Tile 0 appears only when the camera was granted before the join, as the permission test
        // shows.
        assertTrue(activity.videoTiles.containsKey(0))
        assertEquals(View.VISIBLE, activity.binding.videoRenderView.visibility)
        assertEquals(0, facade.e_2.g[activity.binding.videoRenderView]!!.g.a)
        assertEquals(R.drawable.ic_button_video_background, imageOf(activity.buttonVideo))
    }

    @Test
    fun cameraPermissionIsAskedThenVideoStarts() {
        val activity = join(camera = false)
        // Without CAMERA, CameraActivity asks with request code 1 and shows no tile 0.
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
        assertFalse(activity.videoTiles.containsKey(0))
        // A denial only shows the failed_permission toast. The same request answered with a grant
        // starts video after a settle.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.failed_permission), ShadowToast.getTextOfLatestToast())
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        assertTrue(activity.isVideoOn && activity.videoTiles.containsKey(0))
    }

    @Test
    fun microphonePermissionIsAskedThenTheCallStarts() {
        // Denying RECORD_AUDIO after the @Before grant makes the activity ask before the call
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("MEETING_RESPONSE", response)).setup()
        val asked = shadowOf(screen.get()).lastRequestedPermission
        assertTrue(Manifest.permission.RECORD_AUDIO in asked.requestedPermissions)
        assertEquals(C0.a_2.INITIALIZED, C0.e.k)
        val first = screen.get().audioVideo as DefaultAudioVideoFacade
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // A zero-filled IntArray reads as all PERMISSION_GRANTED, because that constant is 0.
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        settle { C0.e.k == C0.a_2.STARTED }
        assertEquals(C0.a_2.STARTED, C0.e.k)
        assertTrue(screen.get().isVideoOn)
        assertFalse(first.h.l)
    }

    @Test
    fun blankOrBrokenResponseFailsToJoin() {
        // Both a blank string and malformed JSON must end in the failed_join_meeting toast with
        // the activity finishing.
        for (json in listOf("  ", "{not json")) {
            val activity = join(camera = true, json = json)
            assertEquals(activity.getString(R.string.failed_join_meeting), ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun buttonsToggleVideoAndMuteAndSwitchCamera() {
        val activity = join(camera = true)
        val facade = activity.audioVideo as DefaultAudioVideoFacade
        // Turning video off hides the render view, switches the icon and removes tile 0 from
        // facade.e_2.f. A second click restores all three.
        activity.buttonVideo.performClick()
        settle()
        assertFalse(activity.isVideoOn)
        assertEquals(View.INVISIBLE, activity.binding.videoRenderView.visibility)
        assertEquals(R.drawable.ic_video_camera_off, imageOf(activity.buttonVideo))
        assertFalse(facade.e_2.f.containsKey(0))
        activity.buttonVideo.performClick()
        settle()
        assertTrue(activity.isVideoOn && facade.e_2.f.containsKey(0))

        // Mute is checked both on the activity flag and icon and on value 1 at index 1 of
        // facade.b.f.d.messages.
        activity.buttonMute.performClick()
        assertTrue(activity.isMuted)
        assertEquals(1, facade.b.f.d.messages[1])
        assertEquals(R.drawable.ic_microphone_mute, imageOf(activity.buttonMute))
        activity.buttonMute.performClick()
        assertEquals(R.drawable.ic_microphone, imageOf(activity.buttonMute))

        // The view with id button_hangup is the one that flips facade.b.j.frontCamera to false
        // here.
        activity.findViewById<ImageButton>(R.id.button_hangup)!!.performClick()
        assertFalse(facade.b.j.frontCamera)
        // sharingContent is set by hand so that the leave button's effect on it can be seen.
        facade.b.j.sharingContent = true
        activity.binding.buttonLeave.performClick()
        assertFalse(facade.b.j.sharingContent)
    }

    @Test
    fun rosterFollowsTheRealtimeUpdates() {
        val activity = join(camera = true)
        // Each entry in facade.c.h.k is called directly with attendee, volume and signal arrays,
        // as if the updates came from the meeting.
        val server = (activity.audioVideo as DefaultAudioVideoFacade).c.h.k
        val joined = AttendeeInfo("a-2", "u-2")
        server.forEach { it.m(arrayOf(joined, AttendeeInfo("a-3", "u-3"))) }
        settle()
        // A new attendee is named "Participante " plus its attendee id.
        assertEquals("Participante a-2", activity.attendees["a-2"]!!.attendeeName)
        // An update for an attendee not in the roster ("gone") must not add that attendee.
        server.forEach { it.j(arrayOf(VolumeUpdate(joined, VolumeLevel.High), VolumeUpdate(AttendeeInfo("gone", ""), VolumeLevel.Low))) }
        server.forEach { it.e(arrayOf(SignalUpdate(joined, SignalStrength.Low))) }
        settle()
        assertEquals(VolumeLevel.High, activity.attendees["a-2"]!!.volumeLevel)
        assertEquals(SignalStrength.Low, activity.attendees["a-2"]!!.signalStrength)
        assertFalse(activity.attendees.containsKey("gone"))
        server.forEach { it.c(arrayOf(joined)) }
        // After both calls with a-2, only a-3 remains, and the latest toast reports a departure.
        server.forEach { it.h(arrayOf(joined)) }
        settle()
        assertNull(activity.attendees["a-2"])
        assertEquals(setOf("a-3"), activity.attendees.keys)
        assertEquals("O participante saiu da sala", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun remoteTilesShowAtMostThreeAndTheRestWait() {
        val activity = join(camera = true)
        val tiles = (activity.audioVideo as DefaultAudioVideoFacade).e_2
        // Besides tile 0, ids 1 and 2 fill videoTiles, while 3 and 4 wait in collectionTiles.
        for (id in 1..4) tiles.addTile(VideoTileState(id, "a-$id", false, false))
        settle()
        assertEquals(setOf(0, 1, 2), activity.videoTiles.keys)
        assertEquals(setOf(3, 4), activity.collectionTiles.keys)
        assertEquals(2, tiles.g[activity.binding.remoteVideoView]!!.g.a)
        // Removing shown tile 1 promotes the first waiting tile, 3. Removing waiting tile 4 then
        // empties the queue.
        tiles.removeTile(1)
        settle()
        assertEquals(setOf(0, 2, 3), activity.videoTiles.keys)
        assertEquals(setOf(4), activity.collectionTiles.keys)
        tiles.removeTile(4)
        settle()
        assertTrue(activity.collectionTiles.isEmpty())
    }

    @Test
    fun audioIsRoutedToTheFirstDeviceByType() {
        // Output devices are faked on the shadow AudioManager, and the join starts with only the
        // built-in speaker present.
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)!!
        val platform = shadowOf(audioManager)
        val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
        val headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()
        val bluetooth = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()
        platform.setOutputDevices(listOf(speaker))
        val facade = join(camera = true).audioVideo as DefaultAudioVideoFacade
        val client = facade.b.f.d
        facade.g.history.clear() // the platform also reports the speaker at registration, before or after audio starts
        platform.addOutputDevice(headset, true)
        settle()
        // With a headset and the speaker present, the headset wins: route 1, neither speakerphone
        // nor SCO on, and mode MODE_IN_COMMUNICATION.
        assertEquals(1, client.route)
        assertFalse(audioManager.isSpeakerphoneOn || audioManager.isBluetoothScoOn)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.mode)
        platform.addOutputDevice(bluetooth, true)
        settle()
        // Bluetooth SCO takes precedence over the headset: route 3 with SCO on.
        assertEquals(3, client.route)
        assertTrue(audioManager.isBluetoothScoOn)
        platform.removeOutputDevice(bluetooth, true)
        platform.removeOutputDevice(headset, true)
        settle()
        // With both removed, only the speaker is left: route 2 with speakerphone on.
        assertEquals(2, client.route)
        assertTrue(audioManager.isSpeakerphoneOn)
        // There are four entries, one for each device added or removed after the clear.
        assertEquals(List(4) { o0.h_2.audioInputSelected }, facade.g.history)
    }

    @Test
    fun sessionStatusesEndTheCallAsTheCodeSays() {
        val capacity = join(camera = true)
        // VideoAtCapacityViewOnly is shown as an error toast but leaves the screen open.
        capacity.onVideoSessionStarted(MeetingSessionStatus(MeetingSessionStatusCode.VideoAtCapacityViewOnly))
        settle()
        assertEquals("Foi encontrado um erro: VideoAtCapacityViewOnly", ShadowToast.getTextOfLatestToast())
        assertFalse(capacity.isFinishing)

        val elsewhere = join(camera = true)
        val facade = elsewhere.audioVideo as DefaultAudioVideoFacade
        // onAudioClientStateChange on facade.b.g is driven with Finished and
        // AudioJoinedFromAnotherDevice. That status closes the call with its own toast.
        facade.b.g.onAudioClientStateChange(B0.b.Finished, MeetingSessionStatusCode.AudioJoinedFromAnotherDevice)
        settle { elsewhere.isFinishing }
        assertTrue(ShadowToast.showedToast("Videochamada conectada via outro dispositivo"))
        assertTrue(elsewhere.isFinishing)
        assertFalse(facade.h.l)

        val back = join(camera = true)
        val backFacade = back.audioVideo as DefaultAudioVideoFacade
        // Back ends the meeting. The test waits for a meetingEnded event, then expects C0.e.k to
        // be STOPPED, the session to be left and the closing toast to be shown.
        back.onBackPressed()
        settle { backFacade.g.events.any { it.first == o0.f.meetingEnded } }
        assertTrue(back.isFinishing)
        assertEquals(C0.a_2.STOPPED, C0.e.k)
        assertFalse(backFacade.b.f.d.inSession)
        assertTrue(backFacade.g.events.any { it.first == o0.f.meetingEnded })
        assertEquals("Videochamada encerrada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closedScreenLeavesNoObserverOrTimerBehind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("MEETING_RESPONSE", response)).setup()
        val activity = screen.get()
        settle { C0.e.k == C0.a_2.STARTED }
        val facade = activity.audioVideo as DefaultAudioVideoFacade
        // Counts live threads named ScheduleActivityTimer. After back and destroy, there must be
        // fewer of them than while the call ran.
        val timers = { Thread.getAllStackTraces().keys.count { it.name == "ScheduleActivityTimer" } }
        val running = timers()
        activity.onBackPressed()
        screen.pause().stop().destroy()
        settle { timers() < running }
        assertTrue(timers() < running)
        // None of these listener collections on the facade may still hold the activity after
        // destroy.
        val observers = listOf(facade.d.g, facade.e_2.i, facade.b.g.j, facade.c.h.k, facade.f_2.j, facade.b.k.h, facade.b.h.a)
        assertTrue(observers.none { activity in it })
    }
}
