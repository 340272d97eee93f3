// Stand-in for AppCompat's TintContextWrapper step (merged under an invented name), handed on to
// the served one.
package widget;

import android.content.Context;
import androidx.appcompat.widget.TintContextWrapper;

public final class ContextInitializer {
    public static Context initialize(Context context) {
        return TintContextWrapper.wrap(context);
    }
}
