// Stand-in for the Chime native audio client's app description (not served).
package com.xodee.client.audio.audioclient;

public class AppInfo {
    public final String[] fields;

    public AppInfo(String appName, String appVersion, String deviceMake, String deviceModel, String osVersion, String sdkName, String sdkVersion, String locale) {
        this.fields = new String[] {appName, appVersion, deviceMake, deviceModel, osVersion, sdkName, sdkVersion, locale};
    }
}
