// Stand-in for AppCompat's drop-down list (merged under an invented name): its drawable state
// waits while a hover resolve is pending.
package widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public Runnable pendingResolve;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (pendingResolve == null) {
            super.drawableStateChanged();
        }
    }
}
