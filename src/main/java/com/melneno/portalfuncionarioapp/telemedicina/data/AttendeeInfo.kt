/*
 * A Gson-mapped attendee read from the capitalized JSON keys AttendeeId and Name.
 */
package com.melneno.portalfuncionarioapp.telemedicina.data

import com.google.gson.annotations.SerializedName as JsonName

data class AttendeeInfo(
    @JsonName("AttendeeId") val attendeeId: String,
    @JsonName("Name") val name: String
) {
}
