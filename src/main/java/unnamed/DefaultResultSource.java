/*
 * Ignores forceUpdate and always returns a ResultWrapper of EmptyValue.INSTANCE; the constructor
 * passes the storage and action on to LazyComputer.
 */
package unnamed;

public final class DefaultResultSource extends LazyComputer {
    @Override
    public final ResultWrapper compute(boolean forceUpdate) {
        return ResultWrapper.of(EmptyValue.INSTANCE);
    }

    public DefaultResultSource(Storage local, NoArgAction action) {
        super(local, action);
    }
}
