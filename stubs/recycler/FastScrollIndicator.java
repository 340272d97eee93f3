// Stand-in for RecyclerView's fast scroller (merged under an invented name): its show/hide
// animation state (1 showing, 2 shown, 3 hiding) and animator.
package recycler;

import android.animation.ValueAnimator;

public class FastScrollIndicator {
    public int animationState;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
}
