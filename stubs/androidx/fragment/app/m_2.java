// Stand-in for DialogFragment's dismiss step (merged under an obfuscated name): Z the dismiss
// listener, h0 the dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class m_2 {
    public final DialogInterface.OnDismissListener Z;
    public final Dialog h0;

    public m_2(DialogInterface.OnDismissListener listener, Dialog dialog) {
        this.Z = listener;
        this.h0 = dialog;
    }
}
