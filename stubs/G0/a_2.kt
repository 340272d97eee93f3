// Stand-in for the Chime SDK's device and app information (not served, obfuscated name): a() fills
// the app name (d), app version (e), manufacturer (a), model (b), OS version (c), SDK version (f)
// and locale (g).
package G0

import android.content.Context
import android.os.Build
import java.util.Locale

object a_2 {
    @JvmField var a = ""
    @JvmField var b = ""
    @JvmField var c = ""
    @JvmField var d = ""
    @JvmField var e = ""
    @JvmField var f = "0.19.0"
    @JvmField var g = ""

    @JvmStatic
    fun a(context: Context) {
        a = Build.MANUFACTURER ?: ""
        b = Build.MODEL ?: ""
        c = Build.VERSION.RELEASE ?: ""
        d = context.packageName
        e = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        g = Locale.getDefault().toLanguageTag()
    }
}
