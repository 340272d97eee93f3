// Stand-in for AppCompat's action menu presenter (merged under an invented name): its popup menus.
package widget;

import android.widget.PopupWindow;
import java.util.ArrayList;
import java.util.List;

public class OverflowPresenter {
    public final List<PopupWindow> popups = new ArrayList<>();

    public boolean dismissMenus() {
        boolean dismissed = false;
        for (PopupWindow popup : popups) {
            dismissed |= popup.isShowing();
            popup.dismiss();
        }
        return dismissed;
    }
}
