// Stand-in for the menu-mode callback that AppCompat's ActionMenuView hands on (merged under an
// invented name).
package widget;

import menu.MenuBuilder;

public interface MenuModeListener {
    void menuModeChanged(MenuBuilder menu);
}
