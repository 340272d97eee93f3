/*
 * Drives MonitorTask, a Runnable that picks its action from an integer kind and a target object,
 * through each kind and checks the effect on the target under Robolectric. Each case builds a
 * target in the state a kind reacts to and runs the task synchronously. It then asserts on fields,
 * log lines or an ordered list of recorded calls. Delayed effects are released by idling the main
 * looper. The upload cases construct the task with the target first and no kind.
 */
package ingestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import apiclient.ApiConnection;
import apiclient.ConnectionListener;
import client.ApiClient;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import drag.DragTracker;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import measurement.BackgroundTransition;
import measurement.DataSource;
import measurement.MeasurementHost;
import measurement.SessionTracker;
import measurement.UploadManager;
import measurement.UploadTrigger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import recycler.FadeItemAnimator;
import recycler.FastScrollIndicator;
import recycler.ItemHolder;
import recycler.MoveInfo;
import rpc.PendingCall;
import sheet.SettleTask;
import wakelock.WakeLockHolder;
import widget.ActionMenuView;
import widget.CallbackWrapper;
import widget.DropDownList;
import widget.OverflowPresenter;
import widget.SearchView$SearchAutoComplete;
import widget.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class MonitorTaskKindsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own set-up Activity
     * as the context for views and system services.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs on the calling thread, so each assertion after a call sees the finished effect, except
     * for work the task posts to a looper.
     */
    private static void run(int kind, Object target) {
        new MonitorTask(kind, target).run();
    }

    @Test
    public void measurementUploadAndBackground() {
        // Passing the main looper keeps any work the manager posts on the thread Robolectric
        // controls.
        UploadManager manager = new UploadManager(new DataSource(), Looper.getMainLooper());
        new MonitorTask(manager, null).run();
        assertTrue(manager.initialized && manager.store.prepared);
        // Five components start here; the partial case below raises the expected count to six,
        // which must log and still leave the manager initialized.
        assertEquals(5, manager.startedCount);
        // The settings must hold the manager's own DataSource instance, which assertSame checks by
        // identity.
        assertSame(manager.dataSource, manager.settings().source);
        long initTime = manager.prefs.initTime.get();
        assertTrue(initTime > 0);
        new MonitorTask(new UploadTrigger(manager), true).run();
        assertEquals(2, manager.uploadsStarted);
        UploadManager partial = new UploadManager(new DataSource(), Looper.getMainLooper());
        partial.expectedCount = 6;
        // Clearing earlier log output makes the search below see only lines written by the partial
        // run.
        ShadowLog.clear();
        new MonitorTask(partial, null).run();
        assertTrue(partial.initialized);
        // The message gives the started count followed by the expected count, 5 then 6, under the
        // tag FA.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.equals("Not all upload components initialized, 5, 6")));

        // Both host modes mark the preferences backgrounded and log one event. Only the
        // non-service host credits the 1000 ms to the tracker's engagement.
        for (boolean serviceMode : new boolean[] {false, true}) {
            MeasurementHost host = new MeasurementHost(serviceMode);
            SessionTracker tracker = new SessionTracker(host, Looper.getMainLooper());
            // The 1000 shows up as engagedMillis for the non-service host, and the 42 as the part
            // after @ in the logged event.
            run(2, new BackgroundTransition(new g1_2(tracker), 1000L, 42L));
            assertTrue(host.preferences.backgrounded.value);
            assertEquals(serviceMode ? 0L : 1000L, tracker.engagement.engagedMillis);
            assertEquals(Arrays.asList("auto/_ab@42"), host.eventLogger.events);
        }
    }

    @Test
    public void pendingItemAnimationsRunAfterTheRemovals() {
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        View removed = new View(activity), moved = new View(activity), added = new View(activity);
        list.addView(removed);
        list.addView(moved);
        list.addView(added);
        // Start offsets the animator has to undo: the moved view sits 30 px off and the added view
        // is fully transparent.
        moved.setTranslationX(30f);
        added.setAlpha(0f);
        FadeItemAnimator animator = new FadeItemAnimator();
        ItemHolder removedHolder = new ItemHolder(removed);
        animator.pendingRemovals.add(removedHolder);
        animator.pendingMoves.add(new MoveInfo(new ItemHolder(moved)));
        animator.pendingAdditions.add(new ItemHolder(added));
        RecyclerView recyclerView = new RecyclerView();
        recyclerView.M = animator;
        // With the animator attached and n0 set, kind 9 must clear n0 and drain every pending
        // queue.
        recyclerView.n0 = true;
        run(9, recyclerView);
        assertFalse(recyclerView.n0);
        assertTrue(animator.pendingRemovals.isEmpty() && animator.pendingMoves.isEmpty() && animator.pendingAdditions.isEmpty());
        // Removals start at once, while the move and the addition are only parked in their running
        // lists to start after the removals.
        assertEquals(Arrays.asList(removedHolder), animator.removeAnimations);
        assertEquals(1, animator.movesList.size());
        assertEquals(1, animator.additionsList.size());
        // Idling 400 ms of main-looper time lets the delayed move and add animations run to
        // completion, which empties both lists and returns the translation to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(animator.movesList.isEmpty() && animator.additionsList.isEmpty());
        assertEquals(0f, moved.getTranslationX(), 0f);
        // A fresh RecyclerView, without the animator or n0 set above, must also run without
        // throwing.
        run(9, new RecyclerView());
    }

    @Test
    public void viewAndFragmentKinds() {
        WakeLockHolder wakeLock = new WakeLockHolder(activity, "sync");
        wakeLock.wakeLock.acquire();
        // The count is 3 while the lock was acquired once; kind 5 must release it completely
        // regardless of the count.
        wakeLock.count = 3;
        run(5, wakeLock);
        assertFalse(wakeLock.isHeld() || wakeLock.wakeLock.isHeld());

        DragTracker drag = new DragTracker();
        drag.setState(DragTracker.STATE_SETTLING);
        BottomSheetBehavior sheet = new BottomSheetBehavior(new View(activity));
        sheet.M = drag;
        SettleTask settle = new SettleTask(sheet);
        // While the tracker is still settling, kind 7 only sets posted.
        run(7, settle);
        assertTrue(settle.posted);
        // After kind 6 runs on the tracker, the second settle pass copies targetState 4 into L,
        // replacing 2.
        run(6, drag);
        settle.targetState = 4;
        sheet.L = 2;
        run(7, settle);
        assertEquals(4, sheet.L);

        FastScrollIndicator indicator = new FastScrollIndicator();
        indicator.animationState = 1;
        // Kind 8 moves the indicator from state 1 to 3 and gives its animator a 500 ms duration.
        run(8, indicator);
        assertEquals(3, indicator.animationState);
        assertEquals(500L, indicator.animator.getDuration());

        List<String> calls = new ArrayList<>();
        // Only the onSaveInstanceState message is swallowed. Any other IllegalStateException
        // propagates, so the list records "swallowed" and then "thrown".
        for (String message : new String[] {"Can not perform this action after onSaveInstanceState", "other"}) {
            try {
                run(11, new androidx.activity.k_2(() -> { throw new IllegalStateException(message); }));
                calls.add("swallowed");
            } catch (IllegalStateException e) {
                calls.add("thrown");
            }
        }
        FrameLayout container = new FrameLayout(activity);
        run(12, new androidx.fragment.app.e(container, new View(activity), () -> calls.add("effect done")));
        Dialog dialog = new Dialog(activity);
        // The comparison d == dialog checks that the callback receives the very Dialog that was
        // passed in.
        run(13, new androidx.fragment.app.m_2(d -> calls.add("dismissed " + (d == dialog)), dialog));
        androidx.fragment.app.G_2 fragments = new androidx.fragment.app.G_2();
        fragments.pendingActions.add(() -> calls.add("committed"));
        // Kind 14 runs twice with one pending action, and the expected list holds a single
        // "committed" entry, so the action must run only once.
        run(14, fragments);
        run(14, fragments);
        assertEquals(Arrays.asList("swallowed", "thrown", "effect done", "dismissed true", "committed"), calls);

        DropDownList dropDown = new DropDownList(activity);
        dropDown.pendingResolve = () -> { };
        run(15, dropDown);
        assertNull(dropDown.pendingResolve);
        SearchView$SearchAutoComplete search = new SearchView$SearchAutoComplete(activity);
        search.k = true;
        run(16, search);
        assertFalse(search.k);
        Toolbar toolbar = new Toolbar();
        // A toolbar with f unset must not throw; the second run, with a shown popup registered,
        // must dismiss it.
        run(17, toolbar);
        toolbar.f = new ActionMenuView();
        toolbar.f.y = new OverflowPresenter();
        PopupWindow popup = new PopupWindow(new View(activity), 10, 10);
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        toolbar.f.y.popups.add(popup);
        run(17, toolbar);
        assertFalse(popup.isShowing());
        View endIcon = new View(activity);
        endIcon.setOnClickListener(v -> calls.add("end icon"));
        // Kind 18 must trigger the end icon's click listener, which appends the last entry to
        // calls.
        run(18, new TextInputLayout(endIcon));
        assertEquals("end icon", calls.get(calls.size() - 1));
    }

    @Test
    public void playServicesKinds() {
        PendingCall call = new PendingCall();
        ShadowLog.clear();
        run(19, call);
        // A second run on the same call must neither replace the TIMEOUT failure nor log again;
        // exactly one Rpc line is expected.
        run(19, call);
        assertEquals("TIMEOUT", call.source.getTask().getException().getMessage());
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").size());

        ((android.app.NotificationManager) activity.getSystemService("notification")).notify(10436, new android.app.Notification());
        // A notification is posted first so that kind 20 has one to cancel; the static flag
        // records that cancelling ran.
        run(20, new apiclient.AvailabilityCheck(activity));
        assertEquals(0, shadowOf((android.app.NotificationManager) activity.getSystemService("notification")).size());
        assertTrue(playservices.PlayServicesUtil.notificationsCancelled.get());

        ApiClient client = new ApiClient();
        ApiConnection connection = new ApiConnection(client);
        List<String> calls = new ArrayList<>();
        connection.queued.add(() -> calls.add("call"));
        run(21, connection);
        assertEquals(Arrays.asList("call"), calls);
        run(22, new CallbackWrapper(connection));
        // The reason string starts with the client's fully qualified class name.
        assertEquals("client.ApiClient disconnecting because it was signed out.", client.disconnectReason);
        run(23, new ConnectionListener(connection));
        assertEquals(4, connection.failure.getErrorCode());
        run(99, (resources.ReleasableResource) () -> calls.add("released"));
        // Index 1 because the queued call above already added "call" at index 0.
        assertEquals("released", calls.get(1));
        try {
            // A String target for kind -1 is cast and fails with ClassCastException, which is the
            // only outcome this case accepts.
            run(-1, "not releasable");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
