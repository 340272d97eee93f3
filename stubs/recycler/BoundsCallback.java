// Stand-in for RecyclerView's ViewBoundsCheck.Callback (merged under an invented name).
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
