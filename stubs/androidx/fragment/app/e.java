// Stand-in for the fragment library's animation-end step (merged under an obfuscated name): the
// container ends the view's transition and the effect completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class e {
    public final ViewGroup b;
    public final View c;
    public final Effect d;

    public e(ViewGroup container, View view, Effect effect) {
        this.b = container;
        this.c = view;
        this.d = effect;
    }

    public interface Effect {
        void d();
    }
}
