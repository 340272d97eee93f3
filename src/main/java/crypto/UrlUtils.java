package crypto;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's URL settings and the crypto flags kept beside them.
 */
public final class UrlUtils {
    /** Set once the secure random has been seeded (see SeededSecureRandom). */
    public static boolean fixApplied;

    /** Built from the base URL on first use. */
    public static String homeUrl;
    public static String sessionValidateUrl;
    public static String statusUrl;

    /** The portal's base URL, from baseUrl in assets/portal.properties. */
    public static String getBaseUrl(Context context) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("portal.properties")) {
            settings.load(in);
        }
        String baseUrl = settings.getProperty("baseUrl");
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IOException("baseUrl missing in portal.properties");
        }
        return baseUrl;
    }

    public static String resolveBaseUrl(Context context) throws IOException {
        return getBaseUrl(context);
    }

    /** The portal app's entry page, which is its login. */
    public static String resolveAppUrl(Context context) throws IOException {
        return getBaseUrl(context) + "/";
    }

    public static String getLoginUrl(Context context) throws IOException {
        return resolveAppUrl(context);
    }

    /** An input connection with no hint of its own takes the hint of the nearest parent that shows one. */
    public static void updateEditorInfo(EditorInfo outAttrs, InputConnection connection, View view) {
        if (connection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }
}
