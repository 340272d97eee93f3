/*
 * Holds an attendee's id, name and current Chime audio state. A new entry defaults to not speaking
 * with high signal strength.
 */
package com.melneno.portalfuncionarioapp.telemedicina.data

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

data class RosterAttendee(
    val attendeeId: String,
    val attendeeName: String,
    val volumeLevel: VolumeLevel = VolumeLevel.NotSpeaking,
    val signalStrength: SignalStrength = SignalStrength.High
)
