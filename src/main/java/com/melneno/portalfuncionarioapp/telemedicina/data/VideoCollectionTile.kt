/*
 * Wraps one Chime SDK video tile state in its own class.
 */
package com.melneno.portalfuncionarioapp.telemedicina.data

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState

class VideoCollectionTile(val videoTileState: VideoTileState) {
}
