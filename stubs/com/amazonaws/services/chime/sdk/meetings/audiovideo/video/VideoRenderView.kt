// Stand-in for the Chime SDK's VideoRenderView interface (not served): a(eglCoreFactory) sets it up.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoRenderView {
    fun a(eglCoreFactory: Any?)
}
