// Stand-in for AndroidX's AccessibilityNodeInfoCompat (merged under an invented name): it wraps
// the platform node.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfo {
    public AccessibilityNodeInfo info;
}
