/*
 * Resumption record for IngestionUploader.upload: invokeSuspend saves the value it is resumed
 * with, marks stateBits and calls upload again with this object as the continuation argument.
 */
package ingestion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ExtractContinuation extends ContinuationImpl {
   public IngestionUploader owner;
   public List entries;
   public List items;
   public Object lastResult;
   public int stateBits;
   public final IngestionUploader receiver;

   public ExtractContinuation(IngestionUploader receiver, Continuation continuation) {
      super(continuation);
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Only the sign bit is set; the lower bits stay as upload left them.
      this.stateBits |= Integer.MIN_VALUE;
      return IngestionUploader.upload(this.receiver, null, this);
   }
}
