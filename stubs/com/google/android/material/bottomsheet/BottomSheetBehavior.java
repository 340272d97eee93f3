// Stand-in for Material's BottomSheetBehavior (material is not on the class path), under its
// obfuscated field names: M the drag tracker, L the state, C(int) sets the state.
package com.google.android.material.bottomsheet;

import android.view.View;
import drag.DragTracker;

public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;
    public final View sheet;
    public DragTracker M;
    public int L;

    public BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    public void C(int state) {
        L = state;
    }
}
