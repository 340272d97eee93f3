// Stand-in for the RecyclerView internals the merged code reads, under their obfuscated names
// (recyclerview is not on the class path): M the item animator, n0 "animator runner posted".
package androidx.recyclerview.widget;

import recycler.BaseItemAnimator;

public class RecyclerView {
    public BaseItemAnimator M;
    public boolean n0;
}
