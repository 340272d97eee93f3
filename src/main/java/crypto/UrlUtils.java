package crypto;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

/**
 * The app's URL settings and the crypto flags kept beside them.
 */
public final class UrlUtils {
    /** Set once the secure random has been seeded (see SeededSecureRandom). */
    public static boolean fixApplied;

    /** An input connection with no hint of its own takes the hint of the nearest parent that shows one. */
    public static void updateEditorInfo(EditorInfo outAttrs, InputConnection connection, View view) {
        if (connection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }
}
