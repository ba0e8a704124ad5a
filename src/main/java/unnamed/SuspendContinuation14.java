/*
 * Continuation state for a suspending PreferenceKeys.getStoredAppVersion call; resuming it
 * re-enters that method with this object.
 */
package unnamed;

public final class SuspendContinuation14 extends Continuation2 {
   int label;
   Object result;
   final PreferenceKeys outer;

   public SuspendContinuation14(PreferenceKeys outer, Continuation2 completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resume, so the method carries on from its label
      // instead of starting again.
      this.label |= Integer.MIN_VALUE;
      return this.outer.getStoredAppVersion(this);
   }
}
