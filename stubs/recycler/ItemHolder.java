// Stand-in for RecyclerView's ViewHolder (merged under an invented name).
package recycler;

import android.view.View;

public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
