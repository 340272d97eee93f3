// Stand-in for AndroidX's platform AccessibilityNodeProvider wrapper (merged under an invented
// name): the platform asks it, and it asks the compat provider (MultiRoleDelegate kind 5).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import crypto.MultiRoleDelegate;

public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final MultiRoleDelegate compat;

    public LegacyNodeProvider(MultiRoleDelegate compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.createNodeInfo(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.findFocus(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.handleCommand(virtualViewId, action, arguments);
    }
}
