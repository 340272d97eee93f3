// Stand-in for the Chime SDK's volume and signal levels (not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class VolumeLevel { Muted, NotSpeaking, Low, Medium, High }

enum class SignalStrength { None, Low, High }
