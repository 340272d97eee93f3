// The readable names the meeting handlers use for the Chime SDK stand-ins in p0.
package audiovideo

typealias AttendeeInfo = p0.a_2
typealias VolumeLevelUpdate = p0.r_2
typealias AttendeeSignal = p0.g_2
typealias DefaultAudioVideoFacade = p0.e
