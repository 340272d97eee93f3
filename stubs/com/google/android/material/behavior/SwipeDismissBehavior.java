// Stand-in for Material's SwipeDismissBehavior (material is not on the class path): the swipe
// direction setting and the dismiss check, which accepts every view unless overridden.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
