/*
 * Maps a double through a CurveSpec and keeps the values within its minValue to maxValue range.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ClampedMapper implements DoubleFunction {
    public final byte kind;
    public final CurveSpec curve;

    public ClampedMapper(CurveSpec curve, byte kind) {
        this.kind = kind;
        this.curve = curve;
    }

    @Override
    public final double invoke(double value) {
        byte currentKind = kind;
        CurveSpec currentCurve = curve;
        switch (currentKind) {
            // Kind 0 applies forward and clamps the output; any other kind clamps the input first
            // and then applies inverse.
            case 0: return Objects2.clamp(currentCurve.forward.map(value), currentCurve.minValue, currentCurve.maxValue);
            default: return currentCurve.inverse.map(Objects2.clamp(value, currentCurve.minValue, currentCurve.maxValue));
        }
    }
}
