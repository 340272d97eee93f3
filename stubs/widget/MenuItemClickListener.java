// Stand-in for ActionMenuView's item click listener type (merged under an invented name); the
// merged code only tests for it and reads the Toolbar behind it.
package widget;

public interface MenuItemClickListener {
}
