// Stand-in for AndroidX ViewCompat's map of view property animators (merged under an invented
// name); it is read to make sure the class is initialised.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
