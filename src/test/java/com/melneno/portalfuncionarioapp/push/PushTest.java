/*
 * Robolectric tests for push handling. They cover MyFirebaseMessagingService receiving data
 * messages and new tokens, and MainActivity's notification-permission request followed by its
 * token fetch. Each test starts the way a real process does: it clears AppPreferences.store and
 * runs the Firebase init provider. @After clears the FirebaseApp instances so the next test can
 * initialise again.
 */
package com.melneno.portalfuncionarioapp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.melneno.portalfuncionarioapp.ui.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import storage.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void hostStartsTheProcess() {
        // AppPreferences.init builds the store only when none exists. Nulling it lets this test's
        // process build its own instance instead of reusing one from an earlier test.
        AppPreferences.store = null;
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
    }

    @After
    public void resetFirebase() {
        // The static FirebaseApp instances are cleared so that the next test's provider run starts
        // from none.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Builds a fresh service and delivers one data message to it. It then returns what
     * NotificationManager holds under id 234, the id under which the message is expected to be
     * posted.
     */
    private Notification receive(Bundle data) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The bundle gets a "from" entry, as a delivered message carries.
        data.putString("from", "000000000000");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService("notification");
        return shadowOf(manager).getNotification(234);
    }

    @Test
    public void messageBecomesANotificationThatReopensThePortal() {
        Bundle data = new Bundle();
        data.putString("title", "Holerite");
        data.putString("message", "Seu holerite está disponível");
        data.putString("aditional_parameters", "{\"tela\":\"holerite\"}");
        Notification notification = receive(data);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Holerite", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Seu holerite está disponível", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent holds an array of saved intents; the last one is checked as the one
        // that opens MainActivity.
        Intent reopen = opened[opened.length - 1];
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        // The data key aditional_parameters reaches MainActivity unchanged as the extra
        // parametros_adicionais.
        assertEquals("{\"tela\":\"holerite\"}", reopen.getStringExtra("parametros_adicionais"));

        Bundle plain = new Bundle();
        plain.putString("title", "Aviso");
        Intent[] intents = shadowOf(receive(plain).contentIntent).getSavedIntents();
        // Without aditional_parameters, the extra is the empty string rather than null.
        assertEquals("", intents[intents.length - 1].getStringExtra("parametros_adicionais"));
    }

    @Test
    public void newTokenReplacesTheStoredOneAndReachesTheBridge() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Of two tokens received in a row, only the later one should be visible through the bridge
        // of an activity created afterwards.
        service.onNewToken("token-1");
        service.onNewToken("token-2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("token-2", activity.webInterface.getRegistrationID());
    }

    @Test
    public void notificationPermissionIsAskedOrTheTokenFetched() throws InterruptedException {
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the notification permission, MainActivity asks at start with request code 5. The
        // code is answered here as POST_NOTIFICATIONS.
        assertEquals(5, shadowOf(asking).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The grant is delivered by calling the result method directly, after the shadow
        // application has recorded the permission.
        asking.onRequestPermissionsResult(5, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Permissão concedida, o aplicativo irá enviar as notificações", ShadowToast.getTextOfLatestToast());

        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the permission is granted, a new activity asks for nothing and goes on to fetch the
        // token.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        long end = System.currentTimeMillis() + 15000;
        // The loop alternates idling the main looper with short sleeps, so that work passed
        // between background threads and the main thread can finish. It gives up after 15 seconds.
        while (!tokenFetchFailed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No installations server is reachable here, so this logged failure shows that the token
        // fetch was actually attempted.
        assertTrue(tokenFetchFailed());
    }

    /** What FirebaseMessaging logs when getToken can't reach the installations server here. */
    private static boolean tokenFetchFailed() {
        return ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.equals("Failed to get FIS auth token"));
    }
}
