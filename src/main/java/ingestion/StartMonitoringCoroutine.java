/*
 * Registers the monitor as a process lifecycle observer and starts its periodic memory check, from
 * a coroutine that invoke builds through create and runs at once. Removing the observer before
 * adding it keeps a repeated start from registering it twice. The o flag keeps a repeated start
 * from posting a second memory loop.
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
 * Starts app state and memory monitoring. This body never suspends: it finishes within a single
 * invokeSuspend call and returns Unit.INSTANCE.
 */
public final class StartMonitoringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DefaultAppStateMonitor monitor;

   /**
    * Arity 2 matches the Function2 this class implements.
    */
   public StartMonitoringCoroutine(DefaultAppStateMonitor monitor, Continuation continuation) {
      super(2, continuation);
      this.monitor = monitor;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StartMonitoringCoroutine(this.monitor, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope taskScope = (CoroutineScope)scope;
      // A fresh instance from create does the work; the scope argument is only cast, never stored.
      StartMonitoringCoroutine coroutine = (StartMonitoringCoroutine)this.create(taskScope, (Continuation)continuation);
      Unit done = Unit.INSTANCE;
      coroutine.invokeSuspend(done);
      return done;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the resume value carries a failure; invoke always passes Unit, so here it
      // returns normally.
      ResultKt.throwOnFailure(result);
      // The calls run in the order removeObserver, e, set l, addObserver. StopMonitoringCoroutine
      // repeats removeObserver and e but clears l first.
      ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.monitor);
      DefaultAppStateMonitor.e(this.monitor);
      this.monitor.l = true;
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this.monitor);
      if (!this.monitor.o) {
         DefaultAppStateMonitor monitor = this.monitor;
         monitor.o = true;
         MonitorTask task = new MonitorTask(0, monitor);
         // The task is posted at once, so the first memory check runs right away and then every
         // 5000 ms, matching the logged interval; it is also kept in monitor.n.
         monitor.n = task;
         monitor.m.post(task);
         monitor.i.info("DefaultAppStateMonitor", "Started continuous memory monitoring (interval: 5000ms)");
      }

      this.monitor.i.info("DefaultAppStateMonitor", "Started monitoring app state and memory");
      return Unit.INSTANCE;
   }
}
