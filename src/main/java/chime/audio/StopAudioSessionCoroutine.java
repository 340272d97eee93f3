package chime.audio;

import C0.a_2;
import C0.b;
import C0.e;
import C0.j_2;

import G0.k_2;

import android.media.AudioManager;

import app.maps.s_2;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;

import java.util.LinkedHashMap;

import l3.p_2;

import t3.t_2;

/**
 * Coroutine body that stops the audio session and, only when stopSession returns 0, restores audio
 * routing and reports the meeting end.
 */
public final class StopAudioSessionCoroutine extends e3.f implements p_2 {
    public final e controller;

    public StopAudioSessionCoroutine(e controller, c3.d_2 continuation) {
        this.controller = controller;
        super(continuation);
    }

    @Override
    public final c3.d_2 a(c3.d_2 continuation, Object obj) {
        return new StopAudioSessionCoroutine(this.controller, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        t_2 coroutineScope = (t_2) obj;
        // Builds a fresh instance bound to the given continuation and runs its body at once with
        // unit.
        StopAudioSessionCoroutine stopAudioSessionCoroutine = (StopAudioSessionCoroutine)a((c3.d_2)obj2, coroutineScope);
        a3.f unit = a3.f.c;
        stopAudioSessionCoroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        d3.a_2 coroutineSingletons = d3.a_2.COROUTINE_SUSPENDED;
        m2.b.L(obj);
        e controller = this.controller;
        int stopSession = controller.d.stopSession();
        L0.b logger = controller.b;
        // A nonzero code is only logged; session state, audio routing and listeners are left as
        // they were.
        if (stopSession != 0) {
            String str = E2.d_2.h(stopSession, "Failed to stop audio session. Response code: ");
            ((A2.f)logger).g("DefaultAudioClientController", str);
        } else {
            ((A2.f)logger).l("DefaultAudioClientController", "Stopped audio session.");
            
            a_2 sessionState = e.k;
            e.k = a_2.STOPPED;
            
            // Bluetooth SCO is turned off before mode and speakerphone are set back to the values
            // held in controller.i and controller.j.
            AudioManager audioManager = controller.h;
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(controller.i);
            audioManager.setSpeakerphoneOn(controller.j);
            
            o0.f meetingEnded = o0.f.meetingEnded;
            a3.b[] pairs = new a3.b[1];
            pairs[0] = new a3.b(o0.e.meetingStatus, MeetingSessionStatusCode.OK);
            
            LinkedHashMap attributes = s_2.J(pairs);
            
            // The meeting-ended event carries one attribute, meetingStatus set to OK.
            o0.d_2.a(controller.f, meetingEnded, attributes, 4);
            controller.e.a();
            j_2 channel = controller.c;
            b event = b.l;
            v3.e dispatcher = k_2.a;
            m2.b.C(channel.j, event);
        }
        return a3.f.c;
    }
}
