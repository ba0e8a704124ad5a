/*
 * Wraps a OneArgFunction as a DoubleUnaryOperator: each operand is boxed and passed to the
 * function, whose result must be a Number; its double value is returned.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final byte $adapterType;
    public final OneArgFunction function;

    public DoubleFunctionAdapter(OneArgFunction function, byte adapterType) {
        this.$adapterType = adapterType;
        this.function = function;
    }

    @Override
    public double applyAsDouble(double operand) {
        // Both adapter types take the same path.
        switch ($adapterType) {
            case 0:
                return ((Number) function.invoke(operand)).doubleValue();
            default:
                return ((Number) function.invoke(operand)).doubleValue();
        }
    }
}
