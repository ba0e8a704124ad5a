/*
 * Creates three dispatchers once, when the class loads: two from BaseOperation.createDefault, and
 * io, which wraps ioDispatcher; getDefaultDispatcher returns the first one.
 */
package unnamed;

public abstract class ExecutorHolder2 {
    public static final Dispatcher defaultDispatcher;
    public static final Dispatcher ioDispatcher;

    public static final Dispatcher io;

    public static Dispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    static {

        defaultDispatcher = BaseOperation.createDefault();

        ioDispatcher = BaseOperation.createDefault();

        io = BaseOperation.wrap(ioDispatcher);
    }
}
