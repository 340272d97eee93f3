// Stand-in for AppCompat's background tint helper (package-private in AppCompat): the view's
// backgroundTint / backgroundTintMode, applied to its background whenever it changes.
package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reapplies one tint pair to the mutated background after each change.
 */
public class BackgroundTintHelper {
    private final View view;
    private final Tint tint = new Tint();

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        tint.load(view, attrs, android.R.attr.backgroundTint, android.R.attr.backgroundTintMode, defStyleAttr);
        applySupportBackgroundTint();
    }

    public void applySupportBackgroundTint() {
        if (view.getBackground() != null) {
            tint.applyTo(view.getBackground().mutate());
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return tint.list;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tint.mode;
    }

    public void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    /**
     * resId is ignored, unlike AppCompat, which looks up a tint for it.
     */
    public void onSetBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        tint.list = tintList;
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        tint.mode = mode;
        applySupportBackgroundTint();
    }
}
