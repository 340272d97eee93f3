// Stand-in for DefaultItemAnimator's batch runners (merged under an invented name): kind 0 moves
// items back into place, 1 fades out the old holders of changes, 2 fades additions in; the
// batch then leaves its list.
package recycler;

import android.view.View;
import java.util.ArrayList;

public class PendingAnimationRunner implements Runnable {
    private final FadeItemAnimator animator;
    private final ArrayList batch;
    private final int kind;

    public PendingAnimationRunner(FadeItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            if (kind == 0) {
                View view = ((MoveInfo) item).holder.itemView;
                view.animate().translationX(0f).translationY(0f).setDuration(animator.moveDuration).start();
            } else if (kind == 1) {
                ((ChangeInfo) item).oldHolder.itemView.animate().alpha(0f).setDuration(animator.changeDuration).start();
            } else {
                ((ItemHolder) item).itemView.animate().alpha(1f).setDuration(animator.addDuration).start();
            }
        }
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
