package chime.audio;

import C0.a_2;
import C0.e;
import C0.g_2;
import C0.j_2;

import G0.k_2;

import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;
import com.xodee.client.audio.audioclient.AudioClient;

import l3.p_2;

import t3.A_2;
import t3.t_2;
import t3.u_2;

import v3.o_2;

/**
 * Coroutine body that stops the audio client if one exists, marks the session STOPPED and posts
 * this status code on controller.j.
 */
public final class StopAudioClientCoroutine extends e3.f implements p_2 {
    public final j_2 controller;

    public final MeetingSessionStatusCode statusCode;

    public StopAudioClientCoroutine(j_2 controllerParam, MeetingSessionStatusCode statusCodeParam, c3.d_2 continuation) {
        this.controller = controllerParam;
        this.statusCode = statusCodeParam;
        super(continuation);
    }

    @Override
    public final c3.d_2 a(c3.d_2 continuation, Object obj) {
        return new StopAudioClientCoroutine(this.controller, this.statusCode, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        t_2 coroutineScope = (t_2) obj;
        StopAudioClientCoroutine stopAudioClientCoroutine = (StopAudioClientCoroutine)a((c3.d_2) obj2, coroutineScope);
        a3.f unit = a3.f.c;
        stopAudioClientCoroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        d3.a_2 coroutineSingletons = d3.a_2.COROUTINE_SUSPENDED;
        m2.b.L(obj);
        j_2 controller = this.controller;
        AudioClient audioClient = controller.g;
        // With no audio client the stop call is skipped, but the monitor call, state change and
        // event below still run.
        if (audioClient != null) {
            int stopSession = audioClient.stopSession();
            new Integer(stopSession);
        }
        DefaultAppStateMonitor defaultAppStateMonitor = controller.f_2;
        x3.d_2 ioDispatcher = A_2.a;
        u_2.g(u_2.a(o_2.a), new A0.e(defaultAppStateMonitor, null));
        
        a_2 sessionState = e.k;
        // Set to STOPPED whether or not an audio client existed.
        e.k = a_2.STOPPED;
        
        // The event carries the status code this coroutine was created with, not one read from the
        // client.
        g_2 event = new g_2(0, this.statusCode);
            
        v3.e dispatcher = k_2.a;
            
        m2.b.C(controller.j, event);
        return a3.f.c;
    }
}
