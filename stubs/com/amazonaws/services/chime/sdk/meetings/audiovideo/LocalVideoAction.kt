// Stand-in for the Chime SDK's local video action: kind 1 starts sending local video, whose tile
// the SDK then reports; kind 0 stops it and removes the tile.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState

class LocalVideoAction(private val kind: Int, private val controller: AudioVideoController) {
    fun run() {
        val video = controller.j
        if (kind == 1) {
            video.sendingLocalVideo = true
            val attendeeId = controller.i.credentials.attendeeId
            controller.tiles.addTile(VideoTileState(LOCAL_TILE_ID, attendeeId, false, true))
        } else {
            video.sendingLocalVideo = false
            controller.tiles.removeTile(LOCAL_TILE_ID)
        }
    }

    companion object {
        const val LOCAL_TILE_ID = 0
    }
}
