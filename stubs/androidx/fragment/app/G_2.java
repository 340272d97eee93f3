// Stand-in for the FragmentManager internals that the merged code reaches under an obfuscated
// name: p() offers the selected item to the added fragments' handlers until one takes it.
package androidx.fragment.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class G_2 {
    public final List<BooleanSupplier> optionsItemHandlers = new CopyOnWriteArrayList<>();

    public boolean p() {
        for (BooleanSupplier handler : optionsItemHandlers) {
            if (handler.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
