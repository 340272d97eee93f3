/*
 * A Gson wrapper that holds one attendee under the AttendeeInfo key.
 */
package com.melneno.portalfuncionarioapp.telemedicina.data

import com.google.gson.annotations.SerializedName as JsonName

data class AttendeeInfoResponse(
    @JsonName("AttendeeInfo") val attendeeInfo: AttendeeInfo
) {

}
