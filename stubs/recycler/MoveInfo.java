// Stand-in for DefaultItemAnimator's pending move (merged under an invented name).
package recycler;

public class MoveInfo {
    public final ItemHolder holder;

    public MoveInfo(ItemHolder holder) {
        this.holder = holder;
    }
}
