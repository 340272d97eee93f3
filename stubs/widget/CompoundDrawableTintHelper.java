// Stand-in for AppCompat's text helper (package-private in AppCompat), for the compound
// drawables' tint: drawableTint / drawableTintMode, applied to each compound drawable.
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Applies one tint pair to the compound drawables when asked.
 */
public class CompoundDrawableTintHelper {
    private final TextView view;
    private final Tint tint = new Tint();

    public CompoundDrawableTintHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        tint.load(view, attrs, android.R.attr.drawableTint, android.R.attr.drawableTintMode, defStyleAttr);
    }

    public void applyCompoundDrawablesTint() {
        for (Drawable drawable : view.getCompoundDrawables()) {
            tint.applyTo(drawable);
        }
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return tint.list;
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return tint.mode;
    }

    public void setTintList(ColorStateList tintList) {
        tint.list = tintList;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tint.mode = mode;
    }

    /**
     * resId is ignored: unlike AppCompat, no text appearance is read.
     */
    public void onSetTextAppearance(Context context, int resId) {
        applyCompoundDrawablesTint();
    }
}
