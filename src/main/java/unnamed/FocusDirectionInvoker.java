/*
 * Function object that, given a FocusNode, asks it to move focus in the direction captured at
 * construction and returns that result.
 */
package unnamed;

public final class FocusDirectionInvoker extends LambdaBase implements OneArgFunction {
   final int $focusDirection;

   public FocusDirectionInvoker(int focusDirection) {
      super(1);
      this.$focusDirection = focusDirection;
   }

   @Override
   public final Object invoke(Object node) {
      return ((FocusNode)node).moveFocus(this.$focusDirection);
   }
}
