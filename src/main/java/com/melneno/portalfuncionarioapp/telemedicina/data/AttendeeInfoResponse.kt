package com.melneno.portalfuncionarioapp.telemedicina.data

import json.JsonName

/**
 * This wraps a JSON object whose AttendeeInfo field holds the attendee.
 */
data class AttendeeInfoResponse(
    @JsonName("AttendeeInfo") val attendeeInfo: AttendeeInfo
) {

}
