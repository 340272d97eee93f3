package ingestion;

import androidx.lifecycle.B_2;

import blocks.SuspendBlock;

import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;

import common.Done;

import functions.Operation;

import loader.DrawableLoader;

import logging.Logger;

import scope.TaskScope;

import state.SuspendState;

import suspend.Resumable;

/**
 * Starts app state and memory monitoring. This body never suspends: it finishes within a single
 * invokeSuspend call and returns Done.VALUE.
 */
public final class StartMonitoringCoroutine extends SuspendBlock implements Operation {
   public final DefaultAppStateMonitor monitor;

   public StartMonitoringCoroutine(DefaultAppStateMonitor monitor, Resumable continuation) {
      super(continuation);
      this.monitor = monitor;
   }

   @Override
   public final Resumable create(Resumable continuation, Object value) {
      return new StartMonitoringCoroutine(this.monitor, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      TaskScope taskScope = (TaskScope)scope;
      // Only monitor is carried into the new instance. The scope is cast but otherwise not used.
      StartMonitoringCoroutine coroutine = (StartMonitoringCoroutine)this.create((Resumable)continuation, taskScope);
      Done done = Done.VALUE;
      coroutine.invokeSuspend(done);
      return done;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      DrawableLoader.checkResult(result);
      B_2 owner = B_2.n;
      // The calls run in the order f, e, set l, a. StopMonitoringCoroutine repeats f and e but
      // clears l first.
      owner.k.f(this.monitor);
      DefaultAppStateMonitor.e(this.monitor);
      this.monitor.l = true;
      owner.k.a(this.monitor);
      // The o flag is set before posting, so a second start does not post another loop.
      // MonitorTask kind 0 reposts itself every 5000 ms while o stays true.
      if (!this.monitor.o) {
         DefaultAppStateMonitor monitor = this.monitor;
         monitor.o = true;
         MonitorTask task = new MonitorTask(0, monitor);
         monitor.n = task;
         monitor.m.post(task);
         ((Logger)monitor.i).log("DefaultAppStateMonitor", "Started continuous memory monitoring (interval: 5000ms)");
      }

      ((Logger)this.monitor.i).log("DefaultAppStateMonitor", "Started monitoring app state and memory");
      return Done.VALUE;
   }
}
