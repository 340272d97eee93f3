// Stand-in for Material's accessibility view command (merged under an invented name).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
