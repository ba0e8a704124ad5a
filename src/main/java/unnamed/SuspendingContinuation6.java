/*
 * Coroutine continuation whose fields keep locals across suspension. Resuming stores the result,
 * sets the label's sign bit and calls withTimeoutOrNull again with this continuation.
 */
package unnamed;

public final class SuspendingContinuation6 extends Continuation2 {
   long J$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;

   public SuspendingContinuation6(CoroutineContinuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resumption rather than a first call.
      this.label |= Integer.MIN_VALUE;
      return ResourceUtils.withTimeoutOrNull(0L, null, this);
   }
}
