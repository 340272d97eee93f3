package app.meeting.ui

import android.view.View
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity
import com.melneno.portalfuncionarioapp.telemedicina.data.VideoCollectionTile
import video.VideoTileState

class VideoTileAddHandler(private val activity: CameraActivity, private val tileState:VideoTileState) {
    fun run(){
        activity.logger.info(
            activity.logTag, "Video track added, titleId: ${tileState.titleId}, " +
                    "attendeeId: ${tileState.attendeeId}, " +
                    "isContent ${tileState.isContent}"
        )
        val titleId = tileState.titleId
        // The local tile always goes to the fixed render view, even when three tiles are shown,
        // and it counts toward the remote cap.
        if(tileState.isLocal){
            activity.audioVideo.bindVideoView(activity.binding.videoRenderView,titleId)
            activity.binding.videoRenderView.visibility = View.VISIBLE
            // Kind 4 falls into the stop-content-share branch of CameraControlListener.
            activity.binding.buttonLeave.setOnClickListener(CameraControlListener(activity,4))
            activity.videoTiles[titleId] = VideoCollectionTile(tileState)
        }else{
            // A tile already shown is ignored; at most 3 are shown and the rest wait in
            // collectionTiles.
            if(!activity.videoTiles.containsKey(titleId)){
                // video tile iÃ§in max 3
                if(activity.videoTiles.size < 3){
                    CameraActivity.addVideoTile(activity,tileState)
                }else{
                    activity.collectionTiles[titleId] = VideoCollectionTile(tileState)
                }
            }
        }
    }
}
