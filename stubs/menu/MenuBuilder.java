// Stand-in for AppCompat's MenuBuilder (merged under an invented name); it is only passed on.
package menu;

public class MenuBuilder {
}
