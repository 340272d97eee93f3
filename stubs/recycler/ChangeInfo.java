// Stand-in for DefaultItemAnimator's pending change (merged under an invented name).
package recycler;

public class ChangeInfo {
    public final ItemHolder oldHolder;

    public ChangeInfo(ItemHolder oldHolder) {
        this.oldHolder = oldHolder;
    }
}
