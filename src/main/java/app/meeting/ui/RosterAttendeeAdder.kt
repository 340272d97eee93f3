/*
 * Adds a roster entry for each attendee in the array that the activity does not already hold. It
 * holds the activity's mutex so it cannot interleave with the other roster updaters.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.melneno.portalfuncionarioapp.R
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import com.melneno.portalfuncionarioapp.telemedicina.data.RosterAttendee
import com.google.android.gms.internal.measurement.N3
import kotlinx.coroutines.sync.withLock

class RosterAttendeeAdder(private val activity: CameraActivity, private val attendeeInfos:Array<AttendeeInfo>) {
    suspend fun run(){
        activity.mutex.withLock {
        for (attendeeInfo in attendeeInfos){
            val attendeeId = attendeeInfo.attendeeId
            // An existing entry is left untouched, so a repeated join keeps its stored volume and
            // signal values.
            if(activity.attendees[attendeeId] == null){
                // The name falls back to an empty string when this call yields null.
                val attendeeName = N3(5).b(activity.getString(R.string.default_name),attendeeId) ?: ""
                activity.attendees[attendeeId] = RosterAttendee(
                    attendeeId = attendeeId,
                    attendeeName = attendeeName)
            }
        }
        }
    }
}
