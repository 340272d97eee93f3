/*
 * A Robolectric test used as a launcher. It builds the start intent from system properties, runs
 * MainActivity through setup, and drains the main looper. It then prints the loaded URL, the
 * bridge object, two values read from the bridge, the latest toast, every activity started and
 * whether the activity is finishing. It asserts nothing, so it passes whatever the app does unless
 * the app throws.
 */
package com.melneno.portalfuncionarioapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.google.firebase.provider.FirebaseInitProvider;
import com.melneno.portalfuncionarioapp.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): launches MainActivity as Android would, with an optional deep
 * link (-Dapp.link=URI) and extras (-Dapp.extras=name=value;name=value), and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // What the host does when the process starts: the manifest's Firebase provider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".firebaseinitprovider");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without app.link the activity starts from a launcher-style MAIN intent. With it, the
        // activity starts from a VIEW intent that carries the URI.
        String link = System.getProperty("app.link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        // Entries without "=" are skipped. The value is everything after the first "=", so "a=b=c"
        // sets extra a to "b=c".
        for (String extra : System.getProperty("app.extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the tasks that MainActivity posted during setup, so the printed state
        // includes their effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[app] page loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("[app] bridge MaestroInterface: " + shadowOf(activity.webView).getJavascriptInterface("MaestroInterface"));
        System.out.println("[app] destination for the page: " + activity.webInterface.getUrlDestino()
                + ", extra info: " + activity.webInterface.getInfoAdicional());
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("[app] toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes each intent as it returns it, so the loop prints every
        // started intent once and ends at null.
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            System.out.println("[app] started: " + started);
        }
        System.out.println("[app] finishing: " + activity.isFinishing());
    }
}
