/*
 * Runs as a Kotlin suspend lambda that stops the audio of a j_2 controller and reports the status
 * code it was created with. invokeSuspend stops the controller's AudioClient if one is set. It
 * then launches StopMonitoringCoroutine for the controller's DefaultAppStateMonitor on a new
 * main-dispatcher scope, sets the static e.k to a_2.STOPPED, and passes a g_2 event carrying the
 * status code to m2.b.C with controller.j. create copies both fields into a fresh instance bound
 * to a new continuation, and invoke runs that copy.
 */
package chime.audio;

import C0.a_2;
import C0.e;
import C0.g_2;
import C0.j_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;

import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;
import com.xodee.client.audio.audioclient.AudioClient;

import kotlin.jvm.functions.Function2;

import ingestion.StopMonitoringCoroutine;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StopAudioClientCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j_2 controller;

    /**
     * Passed unchanged into the g_2 event sent at the end of invokeSuspend.
     */
    public final MeetingSessionStatusCode statusCode;

    public StopAudioClientCoroutine(j_2 controllerParam, MeetingSessionStatusCode statusCodeParam, Continuation continuation) {
        super(2, continuation);
        this.controller = controllerParam;
        this.statusCode = statusCodeParam;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopAudioClientCoroutine(this.controller, this.statusCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        StopAudioClientCoroutine stopAudioClientCoroutine = (StopAudioClientCoroutine)create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always returns Unit without suspending, so the copy finishes inside this
        // call.
        stopAudioClientCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine is resumed with a failure, this rethrows it before any teardown step
        // runs.
        ResultKt.throwOnFailure(obj);
        j_2 controller = this.controller;
        AudioClient audioClient = controller.g;
        // A controller without a client skips this step, but monitoring is still stopped and the
        // event is still sent.
        if (audioClient != null) {
            audioClient.stopSession();
        }
        DefaultAppStateMonitor defaultAppStateMonitor = controller.f_2;
        // launch returns at once, so monitoring stops later on the main dispatcher, possibly after
        // the event below has been sent.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopMonitoringCoroutine(defaultAppStateMonitor, null));
        
        e.k = a_2.STOPPED;
        
        g_2 event = new g_2(0, this.statusCode);
            
        m2.b.C(controller.j, event);
        return Unit.INSTANCE;
    }
}
