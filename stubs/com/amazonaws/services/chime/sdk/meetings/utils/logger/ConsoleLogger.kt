// Stand-in for the Chime SDK's ConsoleLogger (not served): errors up to its level, info and
// warnings always.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

class ConsoleLogger(private val level: Int = Log.WARN) : Logger {
    override fun error(tag: String, msg: String) { if (level <= Log.ERROR) Log.e(tag, msg) }
    override fun info(tag: String, msg: String) { Log.i(tag, msg) }
    override fun warn(tag: String, msg: String) { Log.w(tag, msg) }
}
