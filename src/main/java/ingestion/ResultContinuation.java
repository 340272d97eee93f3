/*
 * Resumption record for ResultProducer.collect: invokeSuspend keeps the value it is resumed with,
 * sets the sign bit of stateBits and re-enters collect with this object as its continuation.
 */
package ingestion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import widget.ResultProducer;

public final class ResultContinuation extends ContinuationImpl {
   public ResultProducer sink;
   public Object lastResult;
   public int stateBits;
   public final ResultProducer invoker;

   public ResultContinuation(ResultProducer invoker, Continuation continuation) {
      super(continuation);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.invoker.collect(null, this);
   }
}
