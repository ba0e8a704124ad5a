/*
 * Holds a fixed focus direction and, when invoked, casts its argument to FocusNode and returns the
 * result of moving focus in that direction.
 */
package unnamed;

public final class FocusDirectionLambda extends LambdaBase implements OneArgFunction {
    final int focusDirection;

    public FocusDirectionLambda(int focusDirection) {
        super(1);
        this.focusDirection = focusDirection;
    }

    @Override
    public final Object invoke(Object target) {
        return ((FocusNode) target).moveFocus(this.focusDirection);
    }
}
