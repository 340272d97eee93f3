// Stand-in for the Chime SDK's DefaultAppStateMonitor (not served), with its obfuscated field
// names: i logger, j context, k event reporter, l monitoring, m handler, n the memory poll task,
// o memory polling on. It observes the process lifecycle.
package com.amazonaws.services.chime.sdk.meetings.ingestion;

import analytics.EventReporter;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.DefaultLifecycleObserver;

public class DefaultAppStateMonitor implements DefaultLifecycleObserver {
    public final Logger i;
    public final Context j;
    public final EventReporter k;
    public boolean l;
    public final Handler m = new Handler(Looper.getMainLooper());
    public Runnable n;
    public boolean o;

    public DefaultAppStateMonitor(Logger logger, Context context, EventReporter eventReporter) {
        this.i = logger;
        this.j = context;
        this.k = eventReporter;
    }

    /** Stops the memory poll, if it runs. */
    public static void e(DefaultAppStateMonitor monitor) {
        if (monitor.o) {
            monitor.o = false;
            monitor.m.removeCallbacks(monitor.n);
            monitor.n = null;
        }
    }
}
