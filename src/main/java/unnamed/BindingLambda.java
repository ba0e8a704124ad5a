/*
 * A one-argument function that casts its argument to CounterState, ignores it, and refreshes the
 * bound host through HeadersUtils, returning Unit.
 */
package unnamed;

public final class BindingLambda extends LambdaBase implements OneArgFunction {
    final BindingHost outer;

    public BindingLambda(BindingHost host) {
        super(1);
        this.outer = host;
    }

    @Override
    public final Object invoke(Object obj) {
        CounterState counterState = (CounterState) obj;
        HeadersUtils.refresh(this.outer);
        return kotlin.Unit.INSTANCE;
    }
}
