// Stand-in for the FirebaseApp members the merged code reaches by obfuscated names: a the
// application context, a() fails once the app is deleted.
package m2;

import android.content.Context;

public class f {
    public final Context a;
    public boolean deleted;

    public f(Context context) {
        this.a = context;
    }

    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
