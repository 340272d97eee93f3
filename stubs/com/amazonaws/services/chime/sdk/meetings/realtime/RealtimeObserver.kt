// Stand-in for the Chime SDK's realtime observer (not served), under its obfuscated method names:
// j volume, e signal, g muted, k unmuted, h left, c dropped, m joined.
package com.amazonaws.services.chime.sdk.meetings.realtime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate

interface RealtimeObserver {
    fun j(volumeUpdates: Array<VolumeUpdate>)
    fun e(signalUpdates: Array<SignalUpdate>)
    fun g(attendeeInfo: Array<AttendeeInfo>)
    fun k(attendeeInfo: Array<AttendeeInfo>)
    fun h(attendeeInfo: Array<AttendeeInfo>)
    fun c(attendeeInfo: Array<AttendeeInfo>)
    fun m(attendeeInfo: Array<AttendeeInfo>)
}
