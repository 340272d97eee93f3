// Stand-in for the FragmentManager internals that the merged code reaches under an obfuscated
// name: p() offers the selected item to the added fragments' handlers until one takes it, and
// y() runs the pending transactions.
package androidx.fragment.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class G_2 {
    public final List<BooleanSupplier> optionsItemHandlers = new CopyOnWriteArrayList<>();
    public final List<Runnable> pendingActions = new CopyOnWriteArrayList<>();

    public boolean y(boolean allowStateLoss) {
        boolean ran = !pendingActions.isEmpty();
        for (Runnable action : pendingActions) {
            pendingActions.remove(action);
            action.run();
        }
        return ran;
    }

    public boolean p() {
        for (BooleanSupplier handler : optionsItemHandlers) {
            if (handler.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
