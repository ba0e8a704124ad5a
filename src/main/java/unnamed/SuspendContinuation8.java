/*
 * Continuation for processActionInternal on its VideoActionProcessor. Resuming stores the result,
 * sets the sign bit of label, and calls back in with a null first argument, passing itself so
 * label and the spill fields carry over.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class SuspendContinuation8 extends Continuation2 {
   int label;
   Object result;
   Object spill0;
   Object spill1;
   final VideoActionProcessor outer;

   public SuspendContinuation8(VideoActionProcessor outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.processActionInternal(null, this);
   }
}
