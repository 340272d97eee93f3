package web;

import android.view.View;

/**
 * Swallows long clicks on the portal, so no text selection or context menu opens.
 */
public class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
