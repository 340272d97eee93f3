// Stand-in for the Chime SDK's ConsoleLogger (not served), under its obfuscated names: g error,
// l info, o warn. It also serves the readable logger names other callers use.
package A2

import android.util.Log

class f(private val level: Int = 5) : L0.b, logging.Logger {
    fun g(tag: String, msg: String) { if (level <= 6) Log.e(tag, msg) }
    fun l(tag: String, msg: String) { if (level <= 4) Log.i(tag, msg) else Log.println(Log.INFO, tag, msg) }
    fun o(tag: String, msg: String) { Log.w(tag, msg) }
    fun info(tag: String, msg: String) = l(tag, msg)
    override fun log(tag: String, message: String) = l(tag, message)
}
