/*
 * Exercises TintedAutoCompleteTextView inside an AppCompatActivity. The background and
 * compound-drawable tint getters must return what was set. A text key listener comes back wrapped
 * for emoji while a digits listener comes back as the same instance. The input connection takes
 * its hint from a parent implementing WithHint.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.WithHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintedAutoCompleteTextViewTest {
    /**
     * Supplies the hint through WithHint, since the view itself is given none; the input
     * connection must pick this one up.
     */
    static class HintedParent extends FrameLayout implements WithHint {
        HintedParent(Context context) {
            super(context);
        }

        @Override
        public CharSequence getHint() {
            return "Matrícula";
        }
    }

    @Test
    public void tintsKeyListenerAndHintInAnAppCompatActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HintedParent parent = new HintedParent(activity);
        TintedAutoCompleteTextView view = new TintedAutoCompleteTextView(activity, null);
        parent.addView(view);
        activity.setContentView(parent);

        // Tinting applies to the background, so a plain white drawable is set first.
        view.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        ColorStateList red = ColorStateList.valueOf(0xFFFF0000);
        view.setSupportBackgroundTintList(red);
        view.setSupportBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        assertEquals(red, view.getSupportBackgroundTintList());
        assertEquals(PorterDuff.Mode.SRC_IN, view.getSupportBackgroundTintMode());
        view.setSupportCompoundDrawablesTintList(red);
        assertEquals(red, view.getSupportCompoundDrawablesTintList());

        KeyListener digits = DigitsKeyListener.getInstance("0123");
        view.setKeyListener(digits);
        // A digits listener is a NumberKeyListener, which AppCompat's emoji support returns
        // unwrapped.
        assertSame(digits, view.getKeyListener());
        view.setKeyListener(TextKeyListener.getInstance());
        assertTrue(view.getKeyListener().getClass().getSimpleName().startsWith("Emoji"));

        EditorInfo info = new EditorInfo();
        // When the EditorInfo has no hint of its own, AppCompat walks the view's parents for a
        // WithHint and copies its hint into hintText.
        view.onCreateInputConnection(info);
        assertEquals("Matrícula", info.hintText);
    }
}
