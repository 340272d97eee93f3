/*
 * The root checks run in a fixed order and stop at the first hit. First come the build tags. Next
 * is a file probe for su, and for busybox when checkBusyBox is set, in each listed binary
 * directory. Last is a PackageManager lookup of each listed root manager package. isRooted adds
 * the static emulator test, which only compares Build fields by prefix or substring.
 */
package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted (test-keys build, an su binary, a root manager app) and,
 * for isRooted, whether it is an emulator. checkBusyBox also counts a busybox binary as root.
 */
public class RootDetector {
    private static final String[] BINARY_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"};
    private static final String[] ROOT_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"};

    private final Context context;
    private final boolean checkBusyBox;

    public RootDetector(Context context, boolean checkBusyBox) {
        this.context = context;
        this.checkBusyBox = checkBusyBox;
    }

    /** Rooted or an emulator. */
    public boolean isRooted() {
        // This short-circuits, so isEmulator runs only when checkRoot finds nothing.
        return checkRoot() || isEmulator();
    }

    public boolean checkRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String dir : BINARY_DIRS) {
            // Each directory ends with a slash, so the file name is appended directly. For
            // example, "/su/bin/" + "su" gives "/su/bin/su".
            if (new File(dir + "su").exists() || (checkBusyBox && new File(dir + "busybox").exists())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        for (String app : ROOT_APPS) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is absent, so
                // reaching this return means the package is installed.
                packageManager.getPackageInfo(app, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not installed
            }
        }
        return false;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk_gphone");
    }
}
