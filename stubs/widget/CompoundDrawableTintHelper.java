// Stand-in for AppCompat's text helper (package-private in AppCompat), for the compound
// drawables' tint: drawableTint / drawableTintMode, applied to each compound drawable.
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CompoundDrawableTintHelper {
    private static final int[] ATTRS = {android.R.attr.drawableTint, android.R.attr.drawableTintMode};
    private final TextView view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public CompoundDrawableTintHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                tintList = a.getColorStateList(0);
            }
            if (a.hasValue(1)) {
                tintMode = PorterDuff.Mode.values()[a.getInt(1, 0)];
            }
        } finally {
            a.recycle();
        }
    }

    public void applyCompoundDrawablesTint() {
        if (tintList == null && tintMode == null) {
            return;
        }
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setTintList(tintList);
                if (tintMode != null) {
                    drawable.setTintMode(tintMode);
                }
            }
        }
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return tintList;
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return tintMode;
    }

    public void setTintList(ColorStateList tint) {
        tintList = tint;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
    }

    public void onSetTextAppearance(Context context, int resId) {
        applyCompoundDrawablesTint();
    }
}
