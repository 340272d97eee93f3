// Stand-in for AppCompat's MenuBuilder.Callback (merged under an invented name).
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuModeChange(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
