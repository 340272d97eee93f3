/*
 * Robolectric tests that start MainActivity and drive it and the NativeBridge it exposes to the
 * page. They cover startup and root refusal, deep links, back key handling and session data. They
 * also cover device checks, sharing, the telemedicine call, and the upload, geolocation and
 * download flows. Each test builds its activity through start(), so activities launched during
 * startup never reach the getNextStartedActivity assertions. The @Before step clears the static
 * preference store, so one test's token or flags never carry into the next.
 */
package com.melneno.portalfuncionarioapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import com.melneno.portalfuncionarioapp.R;
import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.AppPreferences;
import webbridge.NativeBridge;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Portal root that every bridge URL is expected to be built on; assertions append a path to
     * it, e.g. BASE + "/" is what getAppUrl must return.
     */
    private static final String BASE = "http://localhost:8080/PortalFuncionarioApp";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppPreferences.store is static and outlives a single activity, so it is nulled before each
     * test to make the run look like a new process.
     */
    @Before
    public void freshProcess() {
        AppPreferences.store = null;
    }

    /**
     * setup() drives create, start and resume, so the activity is fully running when returned; a
     * null intent means no deep link or extras.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drops anything launched while the activity started, so later getNextStartedActivity
        // calls see only what the test itself triggers, or null.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Grants on the application shadow; the bridge checks read these grants live, which is how
     * bridgeDeviceChecks sees them flip from false to true.
     */
    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    @Test
    public void startsThePortalWithTheBridge() throws Exception {
        MainActivity activity = start(null);
        WebView webView = activity.webView;
        // Startup shows the bundled connecting.html asset rather than a portal URL.
        assertEquals("file:///android_asset/connecting.html", shadowOf(webView).getLastLoadedUrl());
        // The page reaches the bridge under the name MaestroInterface, and it must be the same
        // object the activity keeps in webInterface.
        assertSame(activity.webInterface, shadowOf(webView).getJavascriptInterface("MaestroInterface"));
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        assertFalse(activity.isFinishing());
        // Startup itself issues a permission request with code 5, separate from the codes 1, 2 and
        // 3 used by the flows below.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(BASE + "/", activity.webInterface.getAppUrl());
    }

    @Test
    public void rootedDevicesAreRefusedAndDeveloperOptionsOnlyInProduction() {
        // With developer settings switched on, the activity still keeps running in this build;
        // only a build tag containing test-keys makes it finish.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertFalse(start(null).isFinishing());
        ShadowBuild.setTags("release-keys,test-keys");
        MainActivity rooted = start(null);
        // A device seen as rooted finishes immediately, shows the error_root string as a toast,
        // and the bridge reports isRooted true.
        assertTrue(rooted.isFinishing());
        assertEquals(app.getString(R.string.error_root), ShadowToast.getTextOfLatestToast());
        assertTrue(rooted.webInterface.isRooted());
    }

    @Test
    public void deepLinksAndExtrasReachTheBridge() throws Exception {
        NativeBridge bridge = start(new Intent(Intent.ACTION_VIEW, Uri.parse("portalfuncionario://app/videochamada?idReuniao=7"))).webInterface;
        assertEquals("videochamada?idReuniao=7", bridge.getUrlDestino());
        assertEquals(BASE + "/videochamada?idReuniao=7", bridge.getValidacaoTokenUrl());
        // For any other host, the host becomes the destination and the path segment becomes a
        // token parameter: page/TOKEN123 turns into page?token=TOKEN123.
        bridge = start(new Intent(Intent.ACTION_VIEW, Uri.parse("portalfuncionario://page/TOKEN123"))).webInterface;
        assertEquals("page?token=TOKEN123", bridge.getUrlDestino());
        // The parametros_adicionais extra reaches getInfoAdicional unchanged.
        bridge = start(new Intent().putExtra("parametros_adicionais", "{\"aviso\":3}")).webInterface;
        assertEquals("{\"aviso\":3}", bridge.getInfoAdicional());
    }

    @Test
    public void backKeyValidatesTheSessionClosesOrAsks() {
        MainActivity activity = start(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Away from home, back does not leave or go back in history; it loads sessionValidate and
        // the activity stays open.
        activity.webView.loadUrl(BASE + "/contracheque");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(BASE + "/sessionValidate", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // On the home page, back finishes the activity at once.
        activity.webView.loadUrl(BASE + "/home");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        // Keys other than back return false, so the system still handles them.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        MainActivity unreadable = start(null);
        // A WebView built on a context that answers with the system asset manager instead of the
        // app's. With it, back on home asks for confirmation instead of finishing.
        unreadable.webView = new WebView(new ContextWrapper(unreadable) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        unreadable.webView.loadUrl(BASE + "/home");
        unreadable.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The finish caused by the positive button is only seen after the main looper has run its
        // pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unreadable.isFinishing());
    }

    @Test
    public void bridgeKeepsSessionDataInTheStore() throws Exception {
        NativeBridge bridge = start(null).webInterface;
        bridge.setUserToken("tk-1");
        bridge.setUrlDestino("contracheque");
        bridge.salvarVisualizacaoBoasVindas();
        assertEquals("tk-1", bridge.getUserToken());
        assertTrue(bridge.isVisualizadoBoasVindas());
        // The two removals differ: a removed destination reads as null, while removed extra info
        // reads as an empty string.
        bridge.removeUrlDestino();
        assertNull(bridge.getUrlDestino());
        bridge.removeInfoAdicional();
        assertEquals("", bridge.getInfoAdicional());
        // removeData clears the token but keeps the welcome-screen flag set by
        // salvarVisualizacaoBoasVindas.
        bridge.removeData();
        assertNull(bridge.getUserToken());
        assertTrue(bridge.isVisualizadoBoasVindas());
        assertEquals(BASE + "/status", bridge.getStatusUrl());
    }

    @Test
    public void bridgeDeviceChecks() {
        MainActivity activity = start(null);
        NativeBridge bridge = activity.webInterface;
        assertFalse(bridge.isRooted() || bridge.isCameraPermissionGranted() || bridge.isGeolocationPermissionGranted());
        // Beyond returning false, the audio check asks for the permission itself, with request
        // code 1.
        assertFalse(bridge.isPermissaoAudioConcedida());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_MEDIA_IMAGES");
        // The storage check counts READ_MEDIA_IMAGES among the grants it accepts.
        assertTrue(bridge.isPermissaoAudioConcedida() && bridge.isCameraPermissionGranted());
        assertTrue(bridge.isGeolocationPermissionGranted() && bridge.isStoragePermissionsGranted());
        // The GPS check follows the location manager's gps provider state.
        shadowOf((android.location.LocationManager) app.getSystemService("location")).setProviderEnabled("gps", true);
        assertTrue(bridge.isLocationGpsEnabled());
        // Version "1.0" compares true and "1.1" false against the app under test.
        assertTrue(bridge.comparaVersoes("1.0"));
        assertFalse(bridge.comparaVersoes("1.1"));
        assertEquals("TokenSecurityHash", bridge.getSecurityHash());
    }

    @Test
    public void bridgeSharesStartsTheCallAndCloses() {
        MainActivity activity = start(null);
        NativeBridge bridge = activity.webInterface;
        // Writes the payload to a cache file named from the second argument and the extension. It
        // shares that file through a chooser whose wrapped ACTION_SEND carries a content URI from
        // the app's FileProvider.
        bridge.setInfoCompartilhar("JVBERi0=", "recibo", "pdf");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString().startsWith("content://com.melneno.portalfuncionarioapp.fileprovider/cache/recibo"));
        // A name holding a parent-directory segment starts no activity at all.
        bridge.setInfoCompartilhar("JVBERi0=", "../recibo", "pdf");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Gives the WebView a 100 by 200 size so the screen capture has non-empty bounds.
        activity.webView.setRight(100);
        activity.webView.setBottom(200);
        bridge.setInfoCompartilharTela();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The screen capture is shared from cache/images under the comprovante_meusoc_ prefix.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains("/cache/images/comprovante_meusoc_"));

        // The call is opened in CameraActivity, with the meeting JSON passed unchanged as
        // MEETING_RESPONSE.
        bridge.criarSessaoTelemedicina("{\"meeting\":{}}");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("{\"meeting\":{}}", call.getStringExtra("MEETING_RESPONSE"));
        // A null meeting payload ends in an error toast.
        bridge.criarSessaoTelemedicina(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ocorreu um erro"));
        bridge.finalizarApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void safetyNetClientWrapsItsServiceBinder() {
        MainActivity activity = start(null);
        com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks = new com.google.android.gms.common.api.internal.ConnectionCallbacks() {
            public void onConnected(android.os.Bundle bundle) { }
            public void onConnectionSuspended(int cause) { }
        };
        safetynet.SafetyNetClient client = new safetynet.SafetyNetClient(activity, Looper.getMainLooper(), 45,
                com.google.android.gms.common.internal.ClientSettings.createDefault(activity), callbacks, result -> { });
        // No binder gives no service interface.
        assertNull(client.createServiceInterface(null));
        android.os.Binder binder = new android.os.Binder();
        // A binder with no local interface is wrapped in a proxy that hands back that same binder.
        android.os.IInterface proxy = client.createServiceInterface(binder);
        assertSame(binder, proxy.asBinder());
        // Once the binder carries a local interface under the client's descriptor, that interface
        // is returned directly instead of a new proxy.
        binder.attachInterface(proxy, client.getServiceDescriptor());
        assertSame(proxy, client.createServiceInterface(binder));
    }

    /**
     * Minimal chooser parameters: mode 0 is the single-file open mode and 1 the multiple-file mode
     * of FileChooserParams; every file type is accepted.
     */
    private static WebChromeClient.FileChooserParams chooserParams(int mode) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
    }

    @Test
    public void uploadsGeolocationDownloadsAndPermissionMessages() {
        MainActivity activity = start(null);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Object> results = new ArrayList<>();
        // Without storage and camera grants, the chooser asks for them with code 2 instead of
        // opening a picker.
        chrome.onShowFileChooser(activity.webView, results::add, chooserParams(0));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empty arrays are passed on purpose: the handler for code 2 goes by the grants the app
        // currently holds, not by the arrays.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Para realizar Upload"));
        grant("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("Permissão concedida. Realize agora o seu Upload.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).denyPermissions("android.permission.READ_MEDIA_IMAGES");
        // Partial media access through READ_MEDIA_VISUAL_USER_SELECTED, together with camera, is
        // accepted in place of READ_MEDIA_IMAGES.
        grant("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.CAMERA");
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("Permissão concedida. Realize agora o seu Upload.", ShadowToast.getTextOfLatestToast());

        chrome.onShowFileChooser(activity.webView, results::add, chooserParams(0));
        // With the grants held, the picker is started for result with code 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Each chooser call leaves one pending callback, and each result answers it once. A single
        // data URI gives an array of 1, two clip items give an array of 2, and a cancel gives
        // null.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
        chrome.onShowFileChooser(activity.webView, results::add, chooserParams(1));
        Intent several = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://docs/2"));
        clip.addItem(new ClipData.Item(Uri.parse("content://docs/3")));
        several.setClipData(clip);
        activity.onActivityResult(1, Activity.RESULT_OK, several);
        chrome.onShowFileChooser(activity.webView, results::add, chooserParams(0));
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(1, ((Uri[]) results.get(results.size() - 3)).length);
        assertEquals(2, ((Uri[]) results.get(results.size() - 2)).length);
        assertNull(results.get(results.size() - 1));

        boolean[] allowed = new boolean[1];
        // The geolocation prompt asks for location permission with code 1, the same code the audio
        // check uses.
        chrome.onGeolocationPermissionsShowPrompt("http://localhost", (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Two results of 0, PERMISSION_GRANTED, make the stored callback receive allow = true.
        activity.onRequestPermissionsResult(1, new String[2], new int[] {0, 0});
        assertTrue(allowed[0]);

        // Code 3 only shows a toast asking the user to click again.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permissão concedida. Clique novamente"));
        // A download from the page is queued as exactly one DownloadManager request.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(BASE + "/arquivo.pdf", "agent", "", "application/pdf", 10);
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService("download");
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Runs any work still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
