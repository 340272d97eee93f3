// Stand-in for StaggeredGridLayoutManager's gap check (recyclerview is not on the class path):
// A0() reports and clears the gaps found since the last check.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean hasGaps;

    public boolean A0() {
        boolean found = hasGaps;
        hasGaps = false;
        return found;
    }
}
