// Stand-in for the Chime native audio client (a device and a server, not rebuilt): it takes its
// settings, starts and stops one session, and keeps its route.
package com.xodee.client.audio.audioclient;

import java.util.HashMap;
import java.util.Map;

public class AudioClient {
    public final Map<Integer, Integer> messages = new HashMap<>();
    public String host;
    public int portOffset;
    public boolean inSession;
    private int route;

    public void sendMessage(int key, int value) {
        messages.put(key, value);
    }

    public int startSession(String host, int portOffset, String joinToken, String meetingId, String attendeeId, AppInfo appInfo) {
        this.host = host;
        this.portOffset = portOffset;
        inSession = true;
        return 0;
    }

    /** 0 when a session was stopped, -1 when none ran. */
    public int stopSession() {
        if (!inSession) {
            return -1;
        }
        inSession = false;
        return 0;
    }

    public int getRoute() {
        return route;
    }

    public int setRoute(int route) {
        this.route = route;
        return 0;
    }
}
