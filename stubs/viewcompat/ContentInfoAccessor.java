// Stand-in for AndroidX's ContentInfoCompat implementation interface (merged under an invented
// name).
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccessor {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
