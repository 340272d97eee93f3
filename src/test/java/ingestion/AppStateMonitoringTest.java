/*
 * Tests DefaultAppStateMonitor's memory polling and two continuation classes that resume their
 * suspend functions. Monitoring is started and stopped in coroutines on the unconfined dispatcher,
 * and the main looper's clock drives each poll. A capturing logger and an event lambda record what
 * is published.
 */
package ingestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventType;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.ResultProducer;

@RunWith(RobolectricTestRunner.class)
public class AppStateMonitoringTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void lowMemoryIsLoggedAndPublishedEveryFiveSecondsUntilStopped() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.lowMemory = true;
        // 1536 MiB available and a 100 MiB threshold; the monitor divides by 1024 * 1024, so the
        // message reads 1536MB and 100MB.
        info.availMem = 1536L * 1024 * 1024;
        info.threshold = 100L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        List<String> lines = new ArrayList<>();
        List<EventType> events = new ArrayList<>();
        Logger logger = new Logger() {
            @Override public void info(String tag, String message) { lines.add(message); }
            @Override public void warn(String tag, String message) { }
            @Override public void error(String tag, String message) { }
        };
        DefaultAppStateMonitor monitor = new DefaultAppStateMonitor(logger, app,
                (type, attributes, notify) -> events.add(type));
        // Unconfined runs the launched coroutine at once on the calling thread, so both flags are
        // already set when checked just after launch.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartMonitoringCoroutine(monitor, null));
        assertTrue(monitor.l && monitor.o);
        // Idling runs the first poll right away, and moving the clock 5000 ms runs exactly one
        // more: two low-memory lines and two appMemoryLow events.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        String low = "Application detected low memory condition (available: 1536MB, threshold: 100MB)";
        assertEquals(Arrays.asList("Started continuous memory monitoring (interval: 5000ms)",
                "Started monitoring app state and memory", low, low), lines);
        assertEquals(Arrays.asList(EventType.appMemoryLow, EventType.appMemoryLow), events);

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopMonitoringCoroutine(monitor, null));
        // After stopping, 20 s of clock time, four intervals' worth, produce no further polls;
        // only the stop line is added, for 5 lines in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
        assertFalse(monitor.l || monitor.o);
        assertEquals("Stopped monitoring app state and memory", lines.get(lines.size() - 1));
        assertEquals(5, lines.size());
    }

    @Test
    public void continuationsReenterTheirSuspendFunctions() {
        IngestionUploader uploader = new IngestionUploader();
        IngestionRecord record = new IngestionRecord(new LinkedHashMap(), new ArrayList());
        uploader.buffered.add(record);
        ExtractContinuation extract = new ExtractContinuation(uploader, null);
        // Resuming with a result sends the buffered record and leaves stateBits at
        // Integer.MIN_VALUE.
        extract.invokeSuspend("sent");
        assertEquals(Integer.MIN_VALUE, extract.stateBits);
        assertEquals(Arrays.asList(record), uploader.sent);
        ResultProducer producer = new ResultProducer();
        // The resumed value goes straight into the producer's collected list.
        new ResultContinuation(producer, null).invokeSuspend("value");
        assertEquals(Arrays.asList("value"), producer.collected);
    }
}
