// Stand-in for AndroidX core's SDK-level holder (merged under an obfuscated name).
package D;

import android.os.Build;

public final class d_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
