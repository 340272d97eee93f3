// Stand-in for the Chime SDK's media devices (not served): a device with its type b, the types in
// routing order, the device change observer.
package com.amazonaws.services.chime.sdk.meetings.device

class MediaDevice(val label: String, @JvmField val b: MediaDeviceType)

enum class MediaDeviceType { AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_USB_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, OTHER }

interface DeviceChangeObserver {
    fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>)
}
