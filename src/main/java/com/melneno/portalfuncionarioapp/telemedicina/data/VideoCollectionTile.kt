package com.melneno.portalfuncionarioapp.telemedicina.data

import video.VideoTileState

/**
 * This is not a data class, so equality is by reference, not by tile state.
 */
class VideoCollectionTile(val videoTileState: VideoTileState) {
}
