// Stand-in for the Chime SDK's session types (not served): the meeting and attendee as the
// meeting service returns them (parsed by Gson), the configuration built from them, the session
// that assembles the facade, and the status codes.
package com.amazonaws.services.chime.sdk.meetings.session

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoResolution
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import android.content.Context

data class MediaPlacement(val AudioHostUrl: String, val AudioFallbackUrl: String, val SignalingUrl: String?, val TurnControlUrl: String?)
data class MeetingFeatures(val Video: Map<String, String>?, val Audio: Map<String, String>?)
data class Meeting(val MeetingId: String, val ExternalMeetingId: String?, val MediaPlacement: MediaPlacement, val MediaRegion: String?, val MeetingFeatures: MeetingFeatures?)
data class Attendee(val AttendeeId: String, val ExternalUserId: String, val JoinToken: String)
class CreateMeetingResponse(val Meeting: Meeting)
class CreateAttendeeResponse(val Attendee: Attendee)

/**
 * Unlike the Chime SDK's MeetingSessionURLs, which also carries the signaling and TURN control
 * URLs, this stub holds only the two audio URLs, so SignalingUrl and TurnControlUrl from
 * MediaPlacement are not carried over.
 */
class MeetingSessionURLs(val audioHostURL: String, val audioFallbackURL: String)
class MeetingSessionCredentials(val attendeeId: String, val externalUserId: String, val joinToken: String)
class MeetingFeaturesConfiguration(val videoMaxResolution: VideoResolution)

class MeetingSessionConfiguration(meetingResponse: CreateMeetingResponse, attendeeResponse: CreateAttendeeResponse) {
    val meetingId = meetingResponse.Meeting.MeetingId
    val urls = MeetingSessionURLs(meetingResponse.Meeting.MediaPlacement.AudioHostUrl, meetingResponse.Meeting.MediaPlacement.AudioFallbackUrl)
    val credentials = attendeeResponse.Attendee.let { MeetingSessionCredentials(it.AttendeeId, it.ExternalUserId, it.JoinToken) }
    val features = MeetingFeaturesConfiguration(
        when (meetingResponse.Meeting.MeetingFeatures?.Video?.get("MaxResolution")) {
            "None" -> VideoResolution.Disabled
            "FHD" -> VideoResolution.VideoResolutionFHD
            else -> VideoResolution.VideoResolutionHD
        }
    )
}

class DefaultMeetingSession(configuration: MeetingSessionConfiguration, logger: Logger, context: Context) {
    val audioVideo: DefaultAudioVideoFacade = DefaultAudioVideoFacade(context, configuration, logger)
}

/**
 * The Chime SDK's status codes carry numeric values; these carry none.
 */
enum class MeetingSessionStatusCode {
    OK, AudioAuthenticationRejected, AudioCallAtCapacity, AudioDisconnectAudio, AudioJoinedFromAnotherDevice,
    AudioServerHungup, NetworkBecamePoor, VideoAtCapacityViewOnly, VideoServiceFailed
}

class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode)
