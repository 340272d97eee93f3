// Stand-in for the Chime native video client (a device and a server, not rebuilt): it starts,
// stops and keeps its sending bitrate.
package com.xodee.client.video;

import android.content.Context;

public class VideoClient {
    public static boolean globalsInitialized;
    public final Object observer;
    public boolean started;
    public int maxBitRateKbps;

    public VideoClient(Object clientObserver, Object eventObserver, Object dataObserver) {
        this.observer = clientObserver;
    }

    public static void javaInitializeGlobals(Context context) {
        globalsInitialized = true;
    }

    public void setMaxBitRateKbps(int kbps) {
        maxBitRateKbps = kbps;
    }

    public static final class AppDetailedInfo {
        public static String[] info;

        public static void initialize(String appName, String appVersion, String deviceModel, String deviceMake, String osVersion, String sdkName, String sdkVersion, String locale) {
            info = new String[] {appName, appVersion, deviceModel, deviceMake, osVersion, sdkName, sdkVersion, locale};
        }
    }
}
