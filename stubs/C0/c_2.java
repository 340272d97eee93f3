// Stand-in for the Chime SDK's audio start block (not served, merged under an obfuscated name):
// it starts the client's session at the host and port offset, and reports the session started.
package C0;

import com.xodee.client.audio.audioclient.AppInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class c_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    private final Object[] args;

    public c_2(Object audioMode, e controller, Object capabilities, int audioStreamType, Integer recordingPreset, String host, int portOffset,
               String joinToken, String meetingId, String attendeeId, String audioFallbackUrl, AppInfo appInfo, boolean redundancy,
               int reconnectTimeoutMs, Continuation continuation) {
        super(2, continuation);
        this.args = new Object[] {audioMode, controller, capabilities, audioStreamType, recordingPreset, host, portOffset, joinToken,
                meetingId, attendeeId, audioFallbackUrl, appInfo, redundancy, reconnectTimeoutMs};
    }

    private c_2(Object[] args, Continuation continuation) {
        super(2, continuation);
        this.args = args;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new c_2(args, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((c_2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        e controller = (e) args[1];
        int started = controller.d.startSession((String) args[5], (Integer) args[6], (String) args[7], (String) args[8], (String) args[9], (AppInfo) args[11]);
        if (started == 0) {
            e.k = a_2.STARTED;
            m2.b.C(controller.c.j, observer -> {
                observer.onAudioSessionStarted(false);
                return Unit.INSTANCE;
            });
        } else {
            controller.b.error("DefaultAudioClientController", "Failed to start audio session. Response code: " + started);
        }
        return Unit.INSTANCE;
    }
}
