// Stand-in for the Chime SDK's Logger interface (not served): the levels its callers use.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

interface Logger {
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String)
}
