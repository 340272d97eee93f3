/*
 * Suspend lambda that stops the audio session of an e controller and acts further only when
 * stopSession returns 0. On any nonzero code it logs an error and changes nothing else, so e.k
 * keeps its earlier value. On success it sets the static e.k to a_2.STOPPED and turns Bluetooth
 * SCO off. It then restores the audio mode and speakerphone flag from controller.i and
 * controller.j, records a meetingEnded event, calls controller.e.a(), and passes b.l to m2.b.C
 * with the j_2 channel's j field.
 */
package chime.audio;

import C0.a_2;
import C0.b;
import C0.e;
import C0.j_2;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.media.AudioManager;

import app.maps.PairMapsKtKt;
import kotlin.Pair;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StopAudioSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final e controller;

    public StopAudioSessionCoroutine(e controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopAudioSessionCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        StopAudioSessionCoroutine stopAudioSessionCoroutine = (StopAudioSessionCoroutine)create(coroutineScope, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always returns Unit without suspending, so the copy runs to completion
        // inside invoke.
        stopAudioSessionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        e controller = this.controller;
        int stopSession = controller.d.stopSession();
        Logger logger = controller.b;
        // Zero is the only success code; for example, a response of 5 logs "Failed to stop audio
        // session. Response code: 5" and skips all cleanup.
        if (stopSession != 0) {
            String str = "Failed to stop audio session. Response code: " + stopSession;
            logger.error("DefaultAudioClientController", str);
        } else {
            logger.info("DefaultAudioClientController", "Stopped audio session.");
            
            e.k = a_2.STOPPED;
            
            AudioManager audioManager = controller.h;
            // SCO is switched off before the mode and speakerphone are restored.
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(controller.i);
            audioManager.setSpeakerphoneOn(controller.j);
            
            o0.f meetingEnded = o0.f.meetingEnded;
            Pair[] pairs = new Pair[1];
            // The single attribute is meetingStatus = OK, because a failed stop never reaches this
            // branch.
            pairs[0] = new Pair(o0.e.meetingStatus, MeetingSessionStatusCode.OK);
            
            LinkedHashMap attributes = PairMapsKtKt.linkedMapOf(pairs);
            
            o0.d_2.a(controller.f, meetingEnded, attributes, 4);
            controller.e.a();
            j_2 channel = controller.c;
            b event = b.l;
            m2.b.C(channel.j, event);
        }
        return Unit.INSTANCE;
    }
}
