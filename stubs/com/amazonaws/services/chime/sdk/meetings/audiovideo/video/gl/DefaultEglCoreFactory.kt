// Stand-in for the Chime SDK's EGL core factory (not served): there is no GL here.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

class DefaultEglCoreFactory {
    /** A new EGL core (the renderer is not rebuilt here). */
    fun createEglCore(): Any = Any()
}
