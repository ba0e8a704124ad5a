/*
 * Adapts an ObserverCallback to ValueObserver by forwarding each changed value to it. Equality
 * follows the wrapped callback: two adapters are equal when they wrap the identical callback
 * object, and the hash code comes from the callback.
 */
package unnamed;

public final class FunctionDelegateAdapter implements ValueObserver, FunctionAdapter2 {

    public final ObserverCallback function;

    public FunctionDelegateAdapter(ObserverCallback function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object function) {
        // Any object that is both a ValueObserver and a FunctionAdapter2 is compared by its
        // delegate's identity, not only instances of this class.
        if ((function instanceof ValueObserver) && (function instanceof FunctionAdapter2)) {
            CallableFunction functionDelegate = ((FunctionAdapter2) function).getFunctionDelegate();
            return this.function == functionDelegate;
        }
        return false;
    }

    @Override
    public final CallableFunction getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

}
