// Stand-in for Material's TextInputLayout end icon (material is not on the class path), under
// its obfuscated names: h the end layout, h.l the end icon view.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public final EndLayout h;

    public TextInputLayout(View endIcon) {
        this.h = new EndLayout(endIcon);
    }

    public static final class EndLayout {
        public final View l;

        EndLayout(View endIcon) {
            this.l = endIcon;
        }
    }
}
