// Stand-in for the AppCompat Toolbar fields that the merged code reads by their own names; the
// served Toolbar keeps them private.
package widget;

import androidx.fragment.app.z_2;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public final MenuHost mMenuHostHelper = new MenuHost();
    public ActionMenuView f;

    /** The Toolbar's menu host: the providers asked, in order, when an item is selected. */
    public static final class MenuHost {
        public final List<z_2> mMenuProviders = new CopyOnWriteArrayList<>();
    }
}
