/*
 * A suspend lambda with no suspension point. It keeps the activity and message it was built with,
 * and create copies both into a new instance. invoke calls create and then invokeSuspend, which
 * shows a long toast through the application context and ends with Unit.
 */
package camera;

import android.widget.Toast;

import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows a call status message to the user, on the scope it is launched on (the main thread).
 */
public final class StatusMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraActivity activity;
    public final String message;

    public StatusMessageCoroutine(CameraActivity activity, String message, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatusMessageCoroutine(this.activity, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatusMessageCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows an exception passed in as the resume value, so the toast appears
        // only on a normal start.
        ResultKt.throwOnFailure(result);
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
