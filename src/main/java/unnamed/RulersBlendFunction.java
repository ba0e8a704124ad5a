/*
 * Function that passes a LayoutPlacer, the stored rulers, false and the second argument as a float
 * to TvUiUtils.maxOrDefault.
 */
package unnamed;

public final class RulersBlendFunction extends Lambda implements SuspendFunction2 {

    final Ruler[] rulers;

    public RulersBlendFunction(Ruler[] rulers) {
        super(2);
        this.rulers = rulers;
    }

    @Override
    public final Object invoke(Object layoutPlacer, Object called) {
        return TvUiUtils.maxOrDefault(((LayoutPlacer)layoutPlacer), false, rulers, ((Number)called).floatValue());
    }

}
