// Stand-in for AndroidX ViewBindings (merged under an obfuscated name): a child view by id.
package u1

import android.view.View

object a_2 {
    @JvmStatic
    fun j(root: View, id: Int): View? = root.findViewById(id)
}
