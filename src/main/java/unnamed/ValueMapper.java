/*
 * One-argument function that applies the spec's transform to a number and passes the result, with
 * the spec's min and max, to Objects2.clamp.
 */
package unnamed;

public final class ValueMapper extends LambdaBase implements OneArgFunction {
    final CurveSpec spec;

    public ValueMapper(CurveSpec spec) {
        super(1);
        this.spec = spec;
    }

    @Override 
    public final Object invoke(Object x) {
        double val = ((Number)x).doubleValue();
        return Objects2.clamp(this.spec.transform.apply(val), this.spec.minValue, this.spec.maxValue);
    }
}
