/*
 * Handles a newly added video tile. The local tile is bound to the activity's own render view.
 * Remote tiles are shown through addVideoTile while fewer than three tiles are displayed, and are
 * parked in collectionTiles after that.
 */
package app.meeting.ui

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import android.view.View
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import com.melneno.portalfuncionarioapp.telemedicina.data.VideoCollectionTile

class VideoTileAddHandler(private val activity: CameraActivity, private val tileState:VideoTileState) {
    fun run(){
        activity.logger.info(
            activity.logTag, "Video track added, tileId: ${tileState.tileId}, " +
                    "attendeeId: ${tileState.attendeeId}, " +
                    "isContent ${tileState.isContent}"
        )
        val tileId = tileState.tileId
        if(tileState.isLocal){
            activity.audioVideo.bindVideoView(activity.binding.videoRenderView,tileId)
            activity.binding.videoRenderView.visibility = View.VISIBLE
            // Kind 4 falls into the else branch of CameraControlListener, so once local video
            // appears the leave button stops content share.
            activity.binding.buttonLeave.setOnClickListener(CameraControlListener(activity,4))
            activity.videoTiles[tileId] = VideoCollectionTile(tileState)
        }else{
            // An already displayed tile id is ignored, so a repeated add does not show the same
            // tile twice.
            if(!activity.videoTiles.containsKey(tileId)){
                // video tile iÃ§in max 3
                if(activity.videoTiles.size < 3){
                    // The local tile is also stored in videoTiles and counts toward the limit.
                    // With local video on, only two remote tiles are shown before parking begins.
                    CameraActivity.addVideoTile(activity,tileState)
                }else{
                    activity.collectionTiles[tileId] = VideoCollectionTile(tileState)
                }
            }
        }
    }
}
