// Stand-in for Play services' Preconditions as the merged code named it; handed on to the served one.
package emoji;

import com.google.android.gms.common.internal.Preconditions;

public final class EmojiEditTextHelper {
    public static Object checkNotNull(Object reference) {
        return Preconditions.checkNotNull(reference);
    }
}
