// Stand-in for the Chime SDK's media devices (not served): e a device with its type b, f the
// types in routing order, d_2 the device change observer.
package z0

class e(val label: String, @JvmField val b: f)

enum class f { AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_USB_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, OTHER }

interface d_2 {
    fun onAudioDeviceChanged(freshAudioDeviceList: List<e>)
}
