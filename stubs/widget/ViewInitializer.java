// Stand-in for AppCompat's theme check (merged under an invented name), handed on to the served one.
package widget;

import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.ThemeUtils;

public final class ViewInitializer {
    public static void initialize(View view, Context context) {
        ThemeUtils.checkAppCompatTheme(view, context);
    }
}
