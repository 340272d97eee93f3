// Stand-in for the AppCompat ActionMenuView fields that the merged code reads by their own
// names; the served ActionMenuView keeps them private.
package widget;

public class ActionMenuView {
    public MenuModeListener mMenuBuilderCallback;
    public MenuItemClickListener mOnMenuItemClickListener;
    public OverflowPresenter y;
}
