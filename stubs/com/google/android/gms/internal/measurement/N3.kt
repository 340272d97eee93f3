// Stand-in for a merged formatting helper under this obfuscated name: b() fills the template
// with the argument, or gives null when the template doesn't take it.
package com.google.android.gms.internal.measurement

class N3(private val kind: Int) {
    fun b(template: String, arg: String): String? = try {
        String.format(template, arg)
    } catch (e: java.util.IllegalFormatException) {
        null
    }
}
