// Stand-in for the fragment library's menu provider (merged under an obfuscated name): it hands
// a selected item to its fragment manager.
package androidx.fragment.app;

public final class z_2 {
    public final G_2 a;

    public z_2(G_2 fragmentManager) {
        this.a = fragmentManager;
    }
}
