// Stand-in for Material's bottom sheet settling tracker (merged under an invented name): while
// the sheet settles, it posts itself again for the next frame.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import ingestion.MonitorTask;

public class SettleTask {
    public final Object owner;
    public int targetState;
    public boolean posted;

    public SettleTask(BottomSheetBehavior owner) {
        this.owner = owner;
    }

    public void continueSettling(int state) {
        targetState = state;
        posted = true;
        ((BottomSheetBehavior) owner).sheet.postOnAnimation(new MonitorTask(7, this));
    }
}
