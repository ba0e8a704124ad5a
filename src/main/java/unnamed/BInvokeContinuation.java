/*
 * Holds the suspended state of LockedCounterProvider.increment: invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls increment again with this object.
 */
package unnamed;

public final class BInvokeContinuation extends Continuation2 {

   Object L$0;
   boolean Z$0;
   int label;
   Object result;

   final /* synthetic */ LockedCounterProvider this$0;

   public BInvokeContinuation(LockedCounterProvider provider, Continuation2 completion) {
      super(completion);
      this.this$0 = provider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.this$0.increment(null, this);
   }
}
