// Stand-in for RecyclerView's DefaultItemAnimator bookkeeping (merged under an invented name):
// pending animations, the batches running, and the durations.
package recycler;

import java.util.ArrayList;

public class FadeItemAnimator extends BaseItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;
    public long addDuration = 120L;
}
