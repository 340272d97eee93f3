// Stand-in for the view binding that Android's build generates from activity_camera.xml (this
// Maven build generates none), with the two further names the screen's handlers use.
package com.melneno.portalfuncionarioapp.databinding

import android.widget.ImageButton
import android.widget.RelativeLayout
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView

class ActivityCameraBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val buttonCamera: ImageButton,
    @JvmField val remoteVideoView: DefaultVideoRenderView,
    @JvmField val localVideoView: DefaultVideoRenderView
) {
    val videoRenderView: DefaultVideoRenderView get() = localVideoView
    val buttonLeave: ImageButton get() = buttonCamera
}
