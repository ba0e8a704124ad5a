/*
 * A two-argument function that sends each call on to the function held in its descriptor's lazy
 * value. It reports that same descriptor as both its reflected form and its owner.
 */
package unnamed;

public final class LazyDelegateFunction extends StateFlowBase implements TwoArgFunction {
    public final LazyFunctionDescriptor delegate;

    public LazyDelegateFunction(LazyFunctionDescriptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The lazy value is read on every call and cast to LazyDelegateFunction, so it must hold
        // that type; the call goes through call, not invoke.
        return ((LazyDelegateFunction) this.delegate.lazyFunction.getValue()).call(arg1, arg2);
    }

    @Override
    public final ReflectedCallable getReflected() {
        return this.delegate;
    }

    @Override
    public final FunctionOwner getOwner() {
        return this.delegate;
    }
}
