/*
 * A one-argument callable that asks the given FocusNode to move focus in the captured direction
 * and returns that result.
 */
package unnamed;

public final class FocusMoveFunction extends LambdaBase implements OneArgFunction {
    final int $focusDirection;

    public FocusMoveFunction(int direction) {
        super(1);
        this.$focusDirection = direction;
    }

    @Override
    public final Object invoke(Object node) {
        return ((FocusNode) node).moveFocus($focusDirection);
    }
}
