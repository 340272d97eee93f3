// Stand-in for the Play services availability-notification cancel step (merged under an
// invented name).
package apiclient;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailability;

public class AvailabilityCheck {
    public final Context context;
    public final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

    public AvailabilityCheck(Context context) {
        this.context = context;
    }
}
