/*
 * Continuation that records where a suspended awaitFrame call resumes and then re-enters it with
 * itself.
 */
package unnamed;

public final class SuspendStateMachine3 extends Continuation2 {
   Object L$0;
   int label;
   Object result;

   public SuspendStateMachine3(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the label's sign bit before handing this continuation back to awaitFrame.
      this.label |= Integer.MIN_VALUE;
      return ComposeUtils3.awaitFrame(null, 0.0F, this);
   }
}
