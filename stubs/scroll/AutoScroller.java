// Stand-in for AndroidX's list auto-scroll helper (merged under an invented name): it scrolls
// listView while the list can still move in its direction.
package scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollAnimator scrollAnimator = new ScrollAnimator();
    public final View target;
    public final ListView listView;
    public int direction = 1;

    public AutoScroller(ListView listView) {
        this.target = listView;
        this.listView = listView;
    }

    public boolean canScroll() {
        return listView.canScrollList(direction);
    }
}
