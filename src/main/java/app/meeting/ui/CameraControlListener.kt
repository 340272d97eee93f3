/*
 * Routes a button click to one meeting control picked by the kind code: 0 toggles local video, 1
 * toggles microphone mute, 2 switches camera, and 3 or any other value stops content share. Each
 * toggle chooses its action from the activity's isVideoOn or isMuted flag and flips that flag
 * afterwards, so the flag must match the real state before the first click.
 */
package app.meeting.ui

import android.view.View
import com.melneno.portalfuncionarioapp.R
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity

class CameraControlListener(private val activity: CameraActivity,private val kind:Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                // When video is on, stopping it also hides the render view and shows the
                // camera-off icon. Turning it back on is left entirely to startVideo.
                if (activity.isVideoOn) {
                    activity.audioVideo.stopLocalVideo()
                    activity.binding.videoRenderView.visibility = View.INVISIBLE
                    activity.buttonVideo.setImageResource(R.drawable.ic_video_camera_off)
                } else {
                    activity.startVideo()
                }
                activity.isVideoOn = !activity.isVideoOn
            }
            1 -> {
                if(activity.isMuted){
                    activity.audioVideo.realtimeLocalUnmute()
                    activity.buttonMute.setImageResource(R.drawable.ic_microphone)
                }else{
                    activity.audioVideo.realtimeLocalMute()
                    activity.buttonMute.setImageResource(R.drawable.ic_microphone_mute)
                }
                activity.isMuted = !activity.isMuted
            }
            2 ->{
                activity.switchCamera()
            }
            3 ->{
                activity.audioVideo.stopContentShare()
            }
            else -> {
                activity.audioVideo.stopContentShare()
            }
        }
    }


}
