/*
 * Pending state lives on MainActivity rather than in this client. The file callback sits in
 * activity.mUploadMessage, and the geolocation origin and callback sit in activity.webInterface.
 * The activity's result handlers can reach and finish them there after this method has returned.
 */
package web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melneno.portalfuncionarioapp.ui.MainActivity;

/**
 * The page's file chooser and geolocation prompt. The chooser's result comes back to
 * MainActivity.onActivityResult (code 1); missing media or camera access is asked with code 2.
 * Geolocation is answered at once when allowed, or after the location permission result (code 1)
 * through the bridge.
 */
public class PortalChromeClient extends WebChromeClient {
    private final MainActivity activity;

    public PortalChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A callback left over from an earlier chooser is answered with null, which the WebView
        // reads as a cancelled pick, before it is replaced.
        if (activity.mUploadMessage != null) {
            activity.mUploadMessage.onReceiveValue(null);
            activity.mUploadMessage = null;
        }
        // The chooser needs both media access and CAMERA. If either is missing, all three
        // permissions are requested together with code 2.
        if (!activity.hasMediaAccess() || ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[] {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}
                    : new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            ActivityCompat.requestPermissions(activity, permissions, 2);
            // Returning true while answering null ends this pick as cancelled. The page must open
            // the chooser again once access is granted.
            filePathCallback.onReceiveValue(null);
            return true;
        }
        activity.mUploadMessage = filePathCallback;
        Intent chooser = params.createIntent();
        // Multiple selection is allowed only when the page's input asked for MODE_OPEN_MULTIPLE.
        chooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        activity.startActivityForResult(Intent.createChooser(chooser, "Selecionar arquivo"), 1);
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (activity.webInterface.isGeolocationPermissionGranted()) {
            // retain is false, so the WebView does not remember the grant, and every later prompt
            // passes through this check again.
            callback.invoke(origin, true, false);
            return;
        }
        activity.webInterface.geolocationOrigin = origin;
        activity.webInterface.geolocationCallback = callback;
        ActivityCompat.requestPermissions(activity,
                new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
    }
}
