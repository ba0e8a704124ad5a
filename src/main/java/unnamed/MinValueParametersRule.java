/*
 * Function check that passes when a function declares at least the given number of value
 * parameters. Its message adds a plural "s" when the count exceeds one.
 */
package unnamed;

public final class MinValueParametersRule extends FunctionCheck {
    public final byte c;

    public MinValueParametersRule(int i) {
        super((byte) 1, StringBuildersKt.newBuilderWithIntAndStrings(i, "must have at least ", " value parameter").append(i > 1 ? "s" : "").toString());
        this.c = (byte) i;
    }

    @Override
    public final boolean check(CheckedFunction function) {
        return function.getValueParameters().size() >= this.c;
    }
}
