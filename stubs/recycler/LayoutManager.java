// Stand-in for RecyclerView's LayoutManager (merged under an invented name; recyclerview is not
// on the class path): the children, width and padding of the list it lays out.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManager {
    public final ViewGroup list;
    public int width;

    public LayoutManager(ViewGroup list) {
        this.list = list;
    }

    public View getChildAt(int index) {
        return list.getChildAt(index);
    }

    public int getPaddingLeft() {
        return list.getPaddingLeft();
    }

    public int getPaddingRight() {
        return list.getPaddingRight();
    }
}
