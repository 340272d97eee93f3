/*
 * onDownloadStart first checks media access through MainActivity. Without it, the method only
 * requests the version-specific permissions and drops this download. With access, it hands the URL
 * to the system DownloadManager, passing along the page's user agent and the WebView cookies for
 * that URL. The request asks for a notification that stays visible after completion.
 */
package web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;

import com.melneno.portalfuncionarioapp.ui.MainActivity;

/**
 * Downloads a file the portal links to into Downloads, once the app may write there; otherwise
 * asks for that access (request code 3) and the user clicks the link again.
 */
public class FileDownloadListener implements DownloadListener {
    private final MainActivity activity;

    public FileDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (!activity.hasMediaAccess()) {
            // Below API 33 the storage permissions are requested; from API 33 the media-image
            // permissions are requested instead.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[] {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"}
                    : new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(activity, permissions, 3);
            return;
        }
        // URLUtil derives the name from the Content-Disposition header, the URL and the MIME type.
        // The same name is used as the notification title and as the file name under the public
        // Downloads directory.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .addRequestHeader("User-Agent", userAgent)
                .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
