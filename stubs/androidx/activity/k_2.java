// Stand-in for the activity library's back-press fallback (merged under an obfuscated name): n()
// runs the activity's own back handling.
package androidx.activity;

public class k_2 {
    public final Runnable fallback;

    public k_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public static void n(k_2 onBackPressed) {
        onBackPressed.fallback.run();
    }
}
