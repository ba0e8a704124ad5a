/*
 * Applies a power curve to a single double after clamping negative inputs to 0. A nonzero mode
 * raises the input to exponent, and mode 0 raises it to 1/exponent. For example, with exponent 2.2
 * and input 0.5, the results are about 0.218 and 0.730.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ExponentTransform implements DoubleFunction {
    public final byte mode;
    public final double exponent;

    @Override
    public final double invoke(double value) {
        if (this.mode != 0) {
            double base = value < 0 ? 0 : value;
            return Math.pow(base, this.exponent);
        }
        else {
            double exp = value < 0 ? 0 : value;
            return Math.pow(exp, 1 / this.exponent);
        }
    }

    public ExponentTransform(double exponent, byte mode) {
        this.mode = mode;
        this.exponent = exponent;
    }
}
