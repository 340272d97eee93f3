/*
 * Under the shared roster mutex, replaces each known attendee's entry with a copy that carries the
 * new volume level and keeps the stored id, name and signal strength. Updates for attendees not in
 * the roster are ignored.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import com.melneno.portalfuncionarioapp.telemedicina.data.RosterAttendee
import kotlinx.coroutines.sync.withLock

class VolumeLevelUpdater(private val activity: CameraActivity, private val volumeUpdates:Array<VolumeUpdate>) {
    suspend fun run(){
        activity.mutex.withLock {
        for (volumeUpdate in volumeUpdates) {
            val attendeeInfo = volumeUpdate.attendeeInfo
            val volumeLevel = volumeUpdate.volumeLevel
            val attendeeId = attendeeInfo.attendeeId
            val attendee = activity.attendees[attendeeId]
            if (attendee != null) {
                // signalStrength must be carried over, because SignalStrengthUpdater writes these
                // same entries and its value would otherwise be lost.
                activity.attendees[attendeeId] = RosterAttendee(
                    attendeeId = attendee.attendeeId,
                    attendeeName = attendee.attendeeName,
                    volumeLevel = volumeLevel,
                    signalStrength = attendee.signalStrength)
            }
        }
        }
    }
}
