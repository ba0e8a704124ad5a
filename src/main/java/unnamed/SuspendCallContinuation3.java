/*
 * Resumption state for a suspending call into AwaitPointerEvent.await: invokeSuspend saves the
 * result and re-enters await, passing itself so await can continue from its saved label and
 * spilled value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class SuspendCallContinuation3 extends Continuation2 {
   Object spilledValue;
   Object result;
   int label;

   public SuspendCallContinuation3(SuspendContinuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo bit marks resumption, so await continues from label.
      this.label |= Integer.MIN_VALUE;
      return AwaitPointerEvent.await(null, this);
   }
}
