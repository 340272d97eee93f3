// Stand-in for the measurement service's upload controller (merged under an invented name): the
// upload components it is built from, how many of them started, and the uploads it starts.
package measurement;

import android.os.Looper;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class UploadManager {
    public UploadQueue queue;
    public UploadStore store;
    public DataSource dataSource;
    public UploadPrefs prefs;
    public UploadValidator validator;
    public UploadHandler handler;
    public UploadReporter reporter;
    public UploadTrigger trigger;
    public int startedCount;
    public int expectedCount = 5;
    public boolean initialized;
    public int uploadsStarted;
    private final UploadSettings settings = new UploadSettings();
    private final DiagnosticLog log = new DiagnosticLog();
    private final Worker worker;

    public UploadManager(DataSource dataSource, Looper workerLooper) {
        this.dataSource = dataSource;
        this.worker = new Worker(workerLooper);
    }

    public Worker scheduler() {
        return worker;
    }

    public UploadSettings settings() {
        return settings;
    }

    public DiagnosticLog log() {
        return log;
    }

    public Clock clock() {
        return DefaultClock.getInstance();
    }

    /**
     * Only checks the store, counts the start and logs it; nothing is read or sent here, unlike
     * the measurement service, which uploads its stored data.
     */
    public void startUpload() {
        checkInitialized(store);
        uploadsStarted++;
        log.verbose.write("Upload started");
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** The worker thread the upload runs on. */
    public static final class Worker {
        private final Looper looper;

        Worker(Looper looper) {
            this.looper = looper;
        }

        public void checkOnThread() {
            if (Looper.myLooper() != looper) {
                throw new IllegalStateException("Called on wrong thread");
            }
        }
    }
}
