// Stand-in for AppCompat's TintTypedArray as the merged code named it, handed on to the served one.
package ingestion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.TintTypedArray;

/**
 * The style resource is always passed as 0, so defaults come only from defStyleAttr and the theme.
 */
public final class ActivityBinding {
    private final TintTypedArray array;
    public final Object styledAttributes;

    private ActivityBinding(TintTypedArray array) {
        this.array = array;
        this.styledAttributes = array.getWrappedTypeArray();
    }

    public static ActivityBinding obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new ActivityBinding(TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public void recycle() {
        array.recycle();
    }
}
