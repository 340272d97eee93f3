// Stand-in for the Chime SDK's video tile types (not served): the tile state (a tile id, f local),
// the tile (g state, h bound view, f logger), the tile observer, the resolutions.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

class VideoTileState(val tileId: Int, val attendeeId: String, val isContent: Boolean, val isLocal: Boolean) {
    val a get() = tileId
    val f get() = isLocal
}

class DefaultVideoTile(@JvmField val g: VideoTileState, @JvmField val f: Logger) {
    @JvmField var h: VideoRenderView? = null
}

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
}

enum class VideoResolution { Disabled, VideoResolutionHD, VideoResolutionFHD }
