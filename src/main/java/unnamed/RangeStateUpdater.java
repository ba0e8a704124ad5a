/*
 * Passes a float through the holder's function and mirrors the result's sign into two flags: NaN
 * returns 0 with nothing called or set; otherwise, e.g. a result of -2.5 sets positive false and
 * negative true, and 0 sets both false.
 */
package unnamed;

public final class RangeStateUpdater implements FlowScope {
    public final RangeStateHolder rangeState;

    public RangeStateUpdater(RangeStateHolder rangeState) {
        this.rangeState = rangeState;
    }

    @Override
    public final float update(float f) {
        if (Float.isNaN(f)) {
            return 0.0F;
        }
        RangeStateHolder holder = this.rangeState;
        float result = ((Number) holder.function.invoke(f)).floatValue();
        er8 positive = holder.positive;
        Boolean positiveFlag = result > 0.0F;
        ((AnimatedValue) positive).setValue(positiveFlag);
        er8 negative = holder.negative;
        Boolean negativeFlag = result < 0.0F;
        ((AnimatedValue) negative).setValue(negativeFlag);
        return result;
    }
}
