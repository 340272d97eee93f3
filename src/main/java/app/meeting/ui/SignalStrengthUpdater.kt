/*
 * Logs each signal-strength update. Under the shared roster mutex, it replaces the matching
 * attendee's entry with a copy that carries the new strength and keeps the stored id, name and
 * volume level.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import com.melneno.portalfuncionarioapp.telemedicina.data.RosterAttendee
import kotlinx.coroutines.sync.withLock

class SignalStrengthUpdater(private val activity: CameraActivity, private val signalUpdates:Array<SignalUpdate>) {
    suspend fun run(){
        activity.mutex.withLock {
        for (attendeeSignal in signalUpdates) {
            val attendeeInfo = attendeeSignal.attendeeInfo
            val signalStrength = attendeeSignal.signalStrength
            val attendeeId = attendeeInfo.attendeeId
            val externalUserId = attendeeInfo.externalUserId
            activity.logger.info(activity.logTag,"AttendeeId: $attendeeId externalUserId: $externalUserId signalStrength: $signalStrength")
            val attendee = activity.attendees[attendeeId]
            // Updates for attendees not yet in the roster are logged but otherwise dropped. No
            // entry is created here.
            if (attendee != null) {
                // A new RosterAttendee is built rather than changed in place, so volumeLevel has
                // to be copied over or the value written by VolumeLevelUpdater would be lost.
                activity.attendees[attendeeId] = RosterAttendee(
                    attendeeId = attendee.attendeeId,
                    attendeeName = attendee.attendeeName,
                    volumeLevel = attendee.volumeLevel,
                    signalStrength = signalStrength)
            }
        }
        }
    }
}
