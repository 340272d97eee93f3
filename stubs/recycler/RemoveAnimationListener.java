// Stand-in for DefaultItemAnimator's remove-animation listener (merged under an invented name):
// at the end the view is visible again for reuse and the holder leaves the running removals.
package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class RemoveAnimationListener extends AnimatorListenerAdapter {
    private final FadeItemAnimator animator;
    private final ItemHolder holder;
    private final ViewPropertyAnimator viewAnimator;
    private final View view;

    public RemoveAnimationListener(FadeItemAnimator animator, ItemHolder holder, ViewPropertyAnimator viewAnimator, View view) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        viewAnimator.setListener(null);
        view.setAlpha(1f);
        animator.removeAnimations.remove(holder);
    }
}
