// Stand-in for the Chime SDK's default active speaker policy (not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

class DefaultActiveSpeakerPolicy
