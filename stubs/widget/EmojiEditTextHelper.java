// Stand-in for AppCompat's emoji EditText helper (package-private in AppCompat), handed on to
// emoji2's served EmojiEditTextHelper; the view's emojiCompatEnabled attribute switches it.
package widget;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.appcompat.R;

/**
 * Hands each call to emoji2's helper, enabled by emojiCompatEnabled (default true).
 */
public class EmojiEditTextHelper {
    private final EditText view;
    private final androidx.emoji2.viewsintegration.EmojiEditTextHelper helper;

    public EmojiEditTextHelper(EditText view) {
        this.view = view;
        this.helper = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(view, false);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            setEnabled(a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true));
        } finally {
            a.recycle();
        }
    }

    /**
     * Always wraps, unlike AppCompat, which returns number key listeners unwrapped.
     */
    public KeyListener getFilteredKeyListener(KeyListener keyListener) {
        return helper.getKeyListener(keyListener);
    }

    public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo outAttrs) {
        return helper.onCreateInputConnection(connection, outAttrs);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }
}
