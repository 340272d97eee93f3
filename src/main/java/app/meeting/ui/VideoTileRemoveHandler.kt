/*
 * Handles a removed video tile. A displayed tile is unbound and dropped, and its freed slot is
 * filled by one tile taken from collectionTiles. A parked tile is simply removed from
 * collectionTiles.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity

class VideoTileRemoveHandler(private val tileState:VideoTileState, private val activity: CameraActivity) {
    fun run() {
        val tileId = tileState.tileId
        activity.logger.info(
            activity.logTag, "Video track removed, tileId: $tileId, " +
                    "attendeeId: ${tileState.attendeeId}"
        )
        if(activity.videoTiles.containsKey(tileId)){
            (activity.audioVideo as DefaultAudioVideoFacade).unbindVideoView(tileId)
            activity.videoTiles.remove(tileId)
            // Example: with three tiles shown and two parked, removing one leaves two shown, so
            // the first parked tile is promoted and one stays parked.
            if(activity.collectionTiles.isNotEmpty() && activity.videoTiles.size < 3){
                // Which parked tile comes first depends on the iteration order of the map behind
                // collectionTiles.
                val entry = activity.collectionTiles.entries.iterator().next()
                val collectionTile = entry.value
                val tileState = collectionTile.videoTileState
                CameraActivity.addVideoTile(activity=activity,videoTileState = tileState)
                // The promoted tile is removed by its own id, not by the id of the tile that left.
                activity.collectionTiles.remove(tileState.tileId)
            }
        }else{
            if(activity.collectionTiles.containsKey(tileId)){
                activity.collectionTiles.remove(tileId)
            }
        }
    }
}
