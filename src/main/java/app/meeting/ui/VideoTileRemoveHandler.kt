package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import video.VideoTileState

class VideoTileRemoveHandler(private val tileState:VideoTileState, private val activity: CameraActivity) {
    fun run() {
        val titleId = tileState.titleId
        activity.logger.info(
            activity.logTag, "Video track removed, titleId: $titleId, " +
                    "attendeeId: ${tileState.attendeeId}"
        )
        // Only a shown tile has a view to unbind, and removing it frees a slot.
        if(activity.videoTiles.containsKey(titleId)){
            (activity.audioVideo as DefaultAudioVideoFacade).unbindVideoView(titleId)
            activity.videoTiles.remove(titleId)
            // With a slot free below 3, the first waiting tile in collectionTiles' iteration order
            // is shown and removed from the waiting set.
            if(activity.collectionTiles.isNotEmpty() && activity.videoTiles.size < 3){
                val entry = activity.collectionTiles.entries.iterator().next()
                val collectionTile = entry.value
                val tileState = collectionTile.videoTileState
                CameraActivity.addVideoTile(activity=activity,videoTileState = tileState)
                activity.collectionTiles.remove(tileState.titleId)
            }
        }else{
            // A waiting tile was never bound, so it just leaves the waiting set.
            if(activity.collectionTiles.containsKey(titleId)){
                activity.collectionTiles.remove(titleId)
            }
        }
    }
}
