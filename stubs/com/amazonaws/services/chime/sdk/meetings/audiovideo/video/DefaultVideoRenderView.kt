// Stand-in for the Chime SDK's render view (a renderer, not rebuilt): a plain view that accepts
// its EGL set-up.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

class DefaultVideoRenderView(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoRenderView {
    var eglCoreFactory: Any? = null

    override fun a(eglCoreFactory: Any?) {
        this.eglCoreFactory = eglCoreFactory
    }
}
