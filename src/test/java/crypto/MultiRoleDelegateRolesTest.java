/*
 * Tests for MultiRoleDelegate, which takes on a different role depending on the integer kind or
 * the object given to its constructor. The roles cover accessibility nodes, latches, an
 * access-ordered map, JSON conversion, content info and analytics logging. They also cover menu
 * callbacks, connection callbacks, swiping, layout bounds, profile installer results and object
 * construction. Each test builds a fresh delegate per role and checks only the effect on the
 * wrapped target. Nothing is shared between tests except the application and the analytics runtime
 * singleton.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import accessibility.ModernNodeProvider;
import analytics.AnalyticsLogBridge;
import analytics.AnalyticsRuntime;
import android.app.Application;
import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.G_2;
import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import delegates.CheckedDelegate;
import inject.InstanceFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import recycler.LayoutManager;
import recycler.LayoutParams;
import storage.DataInfo;
import tasks.ConnectionCoordinator;
import tasks.ServiceBinding;
import widget.ActionMenuView;
import widget.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleDelegateRolesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    public EnumMap<TimeUnit, String> enumMapField;

    @Test
    public void constructorKindsPickTheirTargets() {
        // Kind 5 wraps a ModernNodeProvider that yields no node info and refuses action 16, the
        // accessibility click action.
        MultiRoleDelegate nodes = new MultiRoleDelegate(5);
        assertTrue(nodes.target instanceof ModernNodeProvider);
        assertNull(((ModernNodeProvider) nodes.target).createAccessibilityNodeInfo(1));
        assertFalse(((ModernNodeProvider) nodes.target).performAction(1, 16, null));
        MultiRoleDelegate latch = new MultiRoleDelegate(7);
        // For kind 7, onFailure brings the wrapped latch's count to zero.
        latch.onFailure(new Exception());
        assertEquals(0, ((CountDownLatch) latch.target).getCount());
        // Kind 24 is a map kept in access order. After putting a then b, reading a moves it to the
        // end, so the keys iterate as b, a.
        LinkedHashMap<String, Integer> lru = (LinkedHashMap<String, Integer>) new MultiRoleDelegate(24).target;
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(lru.keySet()));
        // Kind 25 leaves the target null.
        assertNull(new MultiRoleDelegate(25).target);
        try {
            // A null parser is refused at construction with a NullPointerException and this exact
            // message.
            new MultiRoleDelegate((CheckedDelegate) null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Parser should not be null", expected.getMessage());
        }
        ClipData clip = ClipData.newPlainText("l", "t");
        // Wrapped ContentInfo gives back the very ClipData it holds, and prints itself in the
        // ContentInfoCompat form.
        MultiRoleDelegate content = new MultiRoleDelegate(new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).build());
        assertSame(clip, content.getClip());
        assertTrue(content.toString().startsWith("ContentInfoCompat{"));
    }

    @Test
    public void converterBranches() {
        MultiRoleDelegate converter = new MultiRoleDelegate(new CheckedDelegate(new com.google.gson.Gson()));
        // The first character of DataInfo picks the branch. For '1', "[1]" converts to an empty
        // list, '2' with String.class turns an object into an empty map, and '9' yields null.
        assertEquals(Collections.emptyList(), converter.fromString("[1]", new DataInfo('1', null, null)));
        assertEquals(Collections.emptyMap(), converter.fromString("{\"a\":1}", new DataInfo('2', String.class, null)));
        assertNull(converter.fromString("1", new DataInfo('9', Integer.class, null)));
    }

    @Test
    public void analyticsLogPicksTheChannelAndArgs() throws Exception {
        MultiRoleDelegate logger = new MultiRoleDelegate(0, new AnalyticsLogBridge(AnalyticsRuntime.getInstance(app, null, null)));
        ShadowLog.clear();
        // The level picks the priority: 2 logs as ERROR, 5 as WARN, 3 as INFO and 1 as VERBOSE.
        // The two flags pick the tag: both true gives FA-SVC, both false FA-LOCAL, false then true
        // FA.
        logger.logMessage(2, "e", Collections.singletonList(1), true, true);
        logger.logMessage(5, "w", Arrays.asList(1, 2), false, false);
        logger.logMessage(3, "i", Arrays.asList(1, 2, 3), false, true);
        // One to three arguments are appended after the message, joined by ", ". With four
        // arguments only the message is logged, as the last assertion shows.
        logger.logMessage(1, "v", Arrays.asList(1, 2, 3, 4), false, true);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("FA-SVC" + Log.ERROR + "e, 1", logs.get(0).tag + logs.get(0).type + logs.get(0).msg);
        assertEquals("FA-LOCAL" + Log.WARN + "w, 1, 2", logs.get(1).tag + logs.get(1).type + logs.get(1).msg);
        assertEquals("FA" + Log.INFO + "i, 1, 2, 3", logs.get(2).tag + logs.get(2).type + logs.get(2).msg);
        assertEquals("FA" + Log.VERBOSE + "v", logs.get(3).tag + logs.get(3).type + logs.get(3).msg);
        android.app.Service service = org.robolectric.Robolectric.buildService(AnyService.class).get();
        // Given a Service, the delegate exposes the same log object held by the analytics runtime
        // singleton.
        assertSame(AnalyticsRuntime.getInstance(app, null, null).log, new MultiRoleDelegate(0, service).getLogger());
    }

    @Test
    public void menuCallbacksReachTheToolbarsProviders() {
        G_2 fragments = new G_2();
        Toolbar toolbar = new Toolbar();
        toolbar.mMenuHostHelper.mMenuProviders.add(new z_2(fragments));
        ActionMenuView menuView = new ActionMenuView();
        // The delegate around the menu view forwards item selection to whatever click listener
        // that view holds.
        MultiRoleDelegate callback = new MultiRoleDelegate(0, menuView);
        // No listener yet, so selection reports false.
        assertFalse(callback.onMenuItemSelected(null, null));
        menuView.mOnMenuItemClickListener = new MultiRoleDelegate(0, toolbar);
        // The toolbar listener reaches the fragment provider, but it still reports false while no
        // handler claims the item.
        assertFalse(callback.onMenuItemSelected(null, null));
        fragments.optionsItemHandlers.add(() -> true);
        // Once a handler returns true, the whole chain returns true.
        assertTrue(callback.onMenuItemSelected(null, null));
        int[] modeChanges = new int[1];
        menuView.mMenuBuilderCallback = menu -> modeChanges[0]++;
        // Mode changes go once to the menu view's builder callback.
        callback.onMenuModeChange(null);
        assertEquals(1, modeChanges[0]);
    }

    @Test
    public void connectionCallbacksGoThroughTheCoordinator() {
        List<String> events = new ArrayList<>();
        ConnectionCallbacks callbacks = new ConnectionCallbacks() {
            public void onConnected(Bundle b) { events.add("connected"); }
            public void onConnectionSuspended(int cause) { events.add("suspended " + cause); }
        };
        OnConnectionFailedListener failed = result -> events.add("failed " + result.getErrorCode());
        ConnectionCoordinator coordinator = new ConnectionCoordinator(callbacks, failed);
        MultiRoleDelegate delegate = new MultiRoleDelegate(0, coordinator);
        // Each connection event passes straight to the coordinator's listeners, in call order.
        // SERVICE_INVALID carries error code 9, hence "failed 9".
        delegate.onConnected(null);
        delegate.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_INVALID));
        delegate.onConnectionSuspended(1);
        delegate.onConnectionSuspended(2);
        assertEquals(Arrays.asList("connected", "failed 9", "suspended 1", "suspended 2"), events);
        // After all four events, the coordinator keeps no result and is not marked suspended.
        assertNull(coordinator.result);
        assertFalse(coordinator.suspended);
        assertFalse(new MultiRoleDelegate(0, new ServiceBinding()).isPending());
    }

    @Test
    public void viewRolesSwipeAndBounds() {
        View view = new View(app);
        view.layout(0, 0, 300, 50);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.swipeDirection = 1;
        // With swipe direction 1 the view is moved left by its full 300 px width and made fully
        // transparent.
        assertTrue(new MultiRoleDelegate(0, behavior).perform(view));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);

        FrameLayout list = new FrameLayout(app);
        list.setPadding(5, 0, 7, 0);
        View child = new View(app);
        LayoutParams params = new LayoutParams(10, 10);
        params.leftMargin = 2;
        params.rightMargin = 3;
        params.decorInsets.set(1, 0, 4, 0);
        list.addView(child);
        child.setLayoutParams(params);
        child.layout(20, 0, 60, 10);
        LayoutManager manager = new LayoutManager(list);
        manager.width = 100;
        MultiRoleDelegate bounds = new MultiRoleDelegate(0, manager);
        assertSame(child, bounds.getChildAt(0));
        assertEquals(5, bounds.getParentStart());
        // Parent end is width minus right padding: 100 - 7 = 93. Parent start is simply the left
        // padding, 5.
        assertEquals(93, bounds.getParentEnd());
        // Child start takes the decorated left edge minus the margin: 20 - 1 - 2 = 17.
        assertEquals(17, bounds.getChildStart(child));
        // Child end adds the decor inset and the margin to the right edge: 60 + 4 + 3 = 67.
        assertEquals(67, bounds.getChildEnd(child));
    }

    @Test
    public void profileInstallerResultsAndPackageName() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // Gives the receiver a pending result marked ordered, so it has a result for the code to
        // be set on.
        receiver.setPendingResult(new android.content.BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        ShadowLog.clear();
        // A result with no exception becomes the receiver's result code and logs
        // RESULT_ALREADY_INSTALLED as the first log line.
        new MultiRoleDelegate(0, receiver).onResultReceived(2, null);
        assertEquals(2, receiver.getResultCode());
        // A result with an exception is logged at ERROR level.
        new MultiRoleDelegate(0, receiver).onResultReceived(7, new java.io.IOException("disk"));
        assertEquals("RESULT_ALREADY_INSTALLED", ShadowLog.getLogs().get(0).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(1).type);
        // InstanceFactory wrapped with the application supplies the package name.
        assertEquals(app.getPackageName(), new MultiRoleDelegate(0, new InstanceFactory(app)).get());
    }

    @Test
    public void objectConstructors() throws Exception {
        // Kind 10 needs the full generic type: EnumMap<TimeUnit, String> gives the key type, so an
        // EnumMap can be built.
        Object map = new MultiRoleDelegate(10, getClass().getField("enumMapField").getGenericType()).construct();
        assertTrue(map instanceof EnumMap);
        try {
            // Raw EnumMap gives no key type, so construction fails with JsonIOException.
            new MultiRoleDelegate(10, EnumMap.class).construct();
            fail();
        } catch (JsonIOException expected) {
        }
        assertEquals(new ArrayList<>(), new MultiRoleDelegate(0, ArrayList.class.getConstructor()).construct());
        try {
            // An exception thrown inside the constructor comes back wrapped in a RuntimeException,
            // with the original as its cause.
            new MultiRoleDelegate(0, Failing.class.getConstructor()).construct();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("boom", expected.getCause().getMessage());
        }
    }

    /**
     * Minimal concrete service so Robolectric can build an instance to hand to the delegate.
     */
    public static class AnyService extends android.app.Service {
        @Override
        public android.os.IBinder onBind(android.content.Intent intent) {
            return null;
        }
    }

    /**
     * Its constructor always throws, so the wrapping of constructor failures can be checked.
     */
    public static class Failing {
        public Failing() {
            throw new IllegalStateException("boom");
        }
    }
}
