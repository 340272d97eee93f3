/*
 * Drops each listed attendee from the activity's roster. It holds the mutex shared with the adder
 * and the volume and signal updaters.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import kotlinx.coroutines.sync.withLock

class RosterAttendeeRemover(private val activity: CameraActivity,private val attendeeInfos:Array<AttendeeInfo>) {
    suspend fun run(){
        activity.mutex.withLock {
            for (attendeeInfo in attendeeInfos){
                val attendeeId = attendeeInfo.attendeeId
                activity.attendees.remove(attendeeId)
            }
        }
    }
}
