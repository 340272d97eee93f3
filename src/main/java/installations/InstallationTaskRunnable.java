/*
 * Runs one of two installer jobs on a d_2, chosen by taskType. Task 1 reads an entry through
 * installer.c.J(), computes an updated entry, and writes it back through installer.c.C. Both the
 * read and the write hold the static lock d_2.m and, when g1_2.c returns one, a second lock that
 * is released in a finally block. After the write it may record the new id in installer.j. It ends
 * by reporting an error through installer.h or passing the entry to installer.i.
 */
package installations;

import D2.d_2;
import D2.f;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.g1_2;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationTaskRunnable implements Runnable {
    /**
     * Only 1 takes the long path; 0 and every other value just call installer.a().
     */
    public final int taskType;
    public final d_2 installer;

    public InstallationTaskRunnable(d_2 installer, int taskType) {
        this.taskType = taskType;
        this.installer = installer;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.installer.a();
                return;
            case 1:
                d_2 installer = this.installer;
                installer.getClass();
                // The read and the later write both hold this static lock, so two runnables never
                // run those two steps at the same time.
                Object lock = d_2.m;
                E2.b entry;
                synchronized (lock) {
                    m2.f app = installer.a;
                    app.a();
                    g1_2 processLock = g1_2.c(app.a);
                    try {
                        entry = installer.c.J();
                    } finally {
                        // When g1_2.c returns null, only the Java lock guards the read.
                        if (processLock != null) {
                            processLock.L();
                        }
                    }
                }
                E2.b updated;
                try {
                    // lets the catch of f below compile
                    if (false) {
                        throw (f) null;
                    }
                    // For example, status 5 or 3 goes to installer.g, while any other status goes
                    // to installer.b only if installer.d.a accepts the entry; otherwise the task
                    // ends with nothing written or reported.
                    if (!(entry.b == 5 || entry.b == 3)) {
                        if (installer.d.a(entry)) {
                            updated = installer.b(entry);
                        } else {
                            return;
                        }
                    } else {
                        updated = installer.g(entry);
                    }
                } catch (f exception) {
                    installer.h(exception);
                    return;
                }
                synchronized (lock) {
                    m2.f app = installer.a;
                    app.a();
                    g1_2 processLock = g1_2.c(app.a);
                    try {
                        installer.c.C(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.L();
                        }
                    }
                }
                synchronized (installer) {
                    if (!(installer.k.size() == 0 || TextUtils.equals(entry.a, updated.a))) {
                        Iterator it = installer.k.iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // installer.j is written under the installer's own monitor, the same lock the
                // listener check above uses.
                if (updated.b == 4) {
                    String installationId = updated.a;
                    synchronized (installer) {
                        installer.j = installationId;
                    }
                }
                // The written entry's status picks the outcome: 5 reports a new f, 2 or 1 report
                // an IOException, and any other status goes to installer.i.
                int status = updated.b;
                if (status == 5) {
                    installer.h(new f());
                    return;
                } else if (status == 2 || status == 1) {
                    installer.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    installer.i(updated);
                    return;
                }
            default:
                this.installer.a();
                return;
        }
    }
}
