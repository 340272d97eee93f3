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
 * Stops app state and memory monitoring. This body never suspends and returns Done.VALUE.
 */
public final class StopMonitoringCoroutine extends SuspendBlock implements Operation {
   public final DefaultAppStateMonitor monitor;

   public StopMonitoringCoroutine(DefaultAppStateMonitor monitor, Resumable continuation) {
      super(continuation);
      this.monitor = monitor;
   }

   @Override
   public final Resumable create(Resumable continuation, Object value) {
      return new StopMonitoringCoroutine(this.monitor, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      TaskScope taskScope = (TaskScope)scope;
      StopMonitoringCoroutine coroutine = (StopMonitoringCoroutine)this.create((Resumable)continuation, taskScope);
      Done done = Done.VALUE;
      coroutine.invokeSuspend(done);
      return done;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      DrawableLoader.checkResult(result);
      // The l flag is cleared before f and e run, the reverse of the start order.
      this.monitor.l = false;
      B_2.n.k.f(this.monitor);
      DefaultAppStateMonitor.e(this.monitor);
      ((Logger)this.monitor.i).log("DefaultAppStateMonitor", "Stopped monitoring app state and memory");
      return Done.VALUE;
   }
}
