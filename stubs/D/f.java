// Stand-in for AndroidX core's platform LocaleList wrapper (merged under an obfuscated name):
// it holds the platform list and compares by it.
package D;

import android.os.LocaleList;

public final class f {
    public final LocaleList a;

    public f(LocaleList list) {
        a = list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f && a.equals(((f) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
