// Stand-in for the Chime SDK's video tile types (not served), under their obfuscated names: m_2
// the tile state (a tile id, f local), a_2 the tile (g state, h bound view, f logger), l_2 the
// tile observer, h_2 the resolutions.
package v0

class m_2(val titleId: Int, val attendeeId: String, val isContent: Boolean, val isLocal: Boolean) {
    val a get() = titleId
    val f get() = isLocal
}

class a_2(@JvmField val g: m_2, @JvmField val f: Any) {
    @JvmField var h: y0.e? = null
}

interface l_2 {
    fun onVideoTileAdded(tileState: m_2)
    fun onVideoTileRemoved(tileState: m_2)
}

enum class h_2 { Disabled, VideoResolutionHD, VideoResolutionFHD }
