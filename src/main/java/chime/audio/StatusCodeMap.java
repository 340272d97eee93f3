/*
 * Builds, once at class load, a table from MeetingSessionStatusCode ordinals to small case numbers
 * that code can switch on: OK maps to 1, NetworkBecamePoor to 2, and every other code to 0.
 */
package chime.audio;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;

public abstract class StatusCodeMap {
    public static final int[] $SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode;

    static {
        // Sized to the whole enum so any ordinal is a valid index; a constant given no case here
        // keeps the default 0.
        int[] statusCodes = new int[MeetingSessionStatusCode.values().length];
        // Each entry has its own try block, so a constant missing at run time raises
        // NoSuchFieldError and only that entry is skipped.
        try {
            statusCodes[MeetingSessionStatusCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusCodes[MeetingSessionStatusCode.NetworkBecamePoor.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Assigned only after both entries are filled.
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode = statusCodes;
        // this table is built but not stored
        int[] states = new int[B0.b.values().length];
        try {
            states[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            B0.b unknown = B0.b.Unknown;
            states[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            B0.b unknown = B0.b.Unknown;
            states[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            B0.b unknown = B0.b.Unknown;
            states[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            B0.b unknown = B0.b.Unknown;
            states[9] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
