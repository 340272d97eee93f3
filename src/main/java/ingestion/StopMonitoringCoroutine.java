/*
 * Unregisters the monitor from the process lifecycle, calls DefaultAppStateMonitor.e and logs, all
 * within one invokeSuspend call that invoke triggers on a fresh instance from create. It leaves
 * monitor.o and the posted memory task untouched.
 */
package ingestion;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;


import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

/**
 * Stops app state and memory monitoring. This body never suspends and returns Unit.INSTANCE.
 */
public final class StopMonitoringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DefaultAppStateMonitor monitor;

   public StopMonitoringCoroutine(DefaultAppStateMonitor monitor, Continuation continuation) {
      super(2, continuation);
      this.monitor = monitor;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StopMonitoringCoroutine(this.monitor, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope taskScope = (CoroutineScope)scope;
      StopMonitoringCoroutine coroutine = (StopMonitoringCoroutine)this.create(taskScope, (Continuation)continuation);
      Unit done = Unit.INSTANCE;
      coroutine.invokeSuspend(done);
      return done;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried by the resume value; with the Unit that invoke passes, it
      // returns normally.
      ResultKt.throwOnFailure(result);
      // The l flag is cleared before removeObserver and e run, the reverse of the start order.
      this.monitor.l = false;
      ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.monitor);
      DefaultAppStateMonitor.e(this.monitor);
      this.monitor.i.info("DefaultAppStateMonitor", "Stopped monitoring app state and memory");
      return Unit.INSTANCE;
   }
}
