/*
 * A two-argument function that casts its arguments to a LayoutPlacer and a float, then passes them
 * with the stored rulers and false to TvUiUtils.maxOrDefault.
 */
package unnamed;

public final class RulerOffsetFunction extends LambdaBase implements SuspendFunction2 {
    final RulerLine[] rulers;

    public RulerOffsetFunction(RulerLine[] rulers) {
        super(2);
        this.rulers = rulers;
    }

    @Override
    public final Object invoke(Object scope, Object fraction) {
        LayoutPlacer placer = (LayoutPlacer) scope;
        float floatValue = ((Number) fraction).floatValue();
        return TvUiUtils.maxOrDefault(placer, false, rulers, floatValue);
    }
}
