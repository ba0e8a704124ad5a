/*
 * A BaseCallable whose compute() calls the stored ValueProvider's get() each time and returns that
 * result.
 */
package unnamed;

public final class DelegatingCallable extends BaseCallable {

    public final ValueProvider valueProvider;

    public DelegatingCallable(ValueProvider valueProvider, CallableConfig config) {
        super(config);
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object compute() {
        return this.valueProvider.get();
    }
}
