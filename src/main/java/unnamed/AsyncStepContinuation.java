/*
 * Holds the suspended state of ScopedFlowCollector.collect: two saved values, the resume label and
 * the last result, so that collect can continue from where it stopped.
 */
package unnamed;

public final class AsyncStepContinuation extends Continuation2 {
   Object savedValue0;
   Object savedValue1;
   int label;
   Object result;
   final ScopedFlowCollector collector;

   public AsyncStepContinuation(ScopedFlowCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label is set before collect is re-entered with this same object, which lets
      // collect tell a resume from a first call.
      this.label |= Integer.MIN_VALUE;
      return this.collector.collect((Object)null, this);
   }
}
