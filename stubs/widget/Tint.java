// Part of the AppCompat tint helper stand-ins: a tint list and mode, read from a pair of
// attributes and applied to a drawable.
package widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

final class Tint {
    ColorStateList list;
    PorterDuff.Mode mode;

    void load(View view, AttributeSet attrs, int listAttr, int modeAttr, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {listAttr, modeAttr}, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                list = a.getColorStateList(0);
            }
            if (a.hasValue(1)) {
                mode = PorterDuff.Mode.values()[a.getInt(1, 0)];
            }
        } finally {
            a.recycle();
        }
    }

    void applyTo(Drawable drawable) {
        if (drawable != null && (list != null || mode != null)) {
            drawable.setTintList(list);
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
    }
}
