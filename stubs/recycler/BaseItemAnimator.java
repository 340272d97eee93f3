// Stand-in for RecyclerView's ItemAnimator type (merged under an invented name).
package recycler;

public abstract class BaseItemAnimator {
}
