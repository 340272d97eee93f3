/*
 * A Gson-mapped record that joins a Chime SDK meeting with its attendee. The title property is
 * filled from the JSON key id, not a title key.
 */
package com.melneno.portalfuncionarioapp.telemedicina.data

import com.google.gson.annotations.SerializedName as JsonName
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.Meeting

data class MeetingInfo(
    @JsonName("id") val title: String,
    @JsonName("meeting") val meeting: Meeting,
    @JsonName("attendee") val attendee: Attendee
) {
    /**
     * Quotes title so empty or spaced values stay visible in logs.
     */
    override fun toString(): String {
        return "MeetingInfo(title='$title', meeting=$meeting, attendee=$attendee)"
    }

}
