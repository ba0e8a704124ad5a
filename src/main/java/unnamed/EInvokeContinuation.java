/*
 * Holds the suspended state of VideoOptionsFilter.emit, with slots for one int and four
 * references; invokeSuspend stores the resumed result, sets the sign bit of label and calls emit
 * again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class EInvokeContinuation extends Continuation2 {

   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;

   final /* synthetic */ VideoOptionsFilter this$0;

   public EInvokeContinuation(VideoOptionsFilter filter, Continuation completion) {
      super(completion);
      this.this$0 = filter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.this$0.emit(null, this);
   }
}
