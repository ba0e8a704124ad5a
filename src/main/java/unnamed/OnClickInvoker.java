/*
 * Wraps an optional click action. Invoking it runs the action and returns true, or returns false
 * when no action was given.
 */
package unnamed;

public final class OnClickInvoker extends LambdaBase implements NoArgAction {
   final NoArgAction $onClick;

   public OnClickInvoker(NoArgAction onClick) {
      super(0);
      this.$onClick = onClick;
   }

   @Override
   public final Object invoke() {
      if ($onClick != null) {
         $onClick.invoke();
         return true;
      } else {
         return false;
      }
   }
}
