/*
 * Wraps a fixed focus direction as a one-argument function that moves focus on the FocusNode it is
 * given and returns the result of that call.
 */
package unnamed;

public final class FocusMoveLambda extends LambdaBase implements OneArgFunction {
    final int focusDirection;

    public FocusMoveLambda(int focusDirection) {
        super(1);
        this.focusDirection = focusDirection;
    }

    @Override
    public final Object invoke(Object arg) {
        return ((FocusNode) arg).moveFocus(this.focusDirection);
    }
}
