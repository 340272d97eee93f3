// Stand-in for AndroidX's API 26 AccessibilityNodeProvider wrapper (merged under an invented
// name); the compat provider has nothing more for API 26 to ask.
package accessibility;

import crypto.MultiRoleDelegate;

public class ModernNodeProvider extends LegacyNodeProvider {
    public ModernNodeProvider(MultiRoleDelegate compat) {
        super(compat);
    }
}
