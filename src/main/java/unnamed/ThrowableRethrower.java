/*
 * Collector that fails on every emit by rethrowing the stored throwable unchanged, checked
 * throwables included; no value is ever accepted.
 */
package unnamed;

public final class ThrowableRethrower implements FlowCollector2 {
    public final Throwable error;

    public ThrowableRethrower(Throwable e) {
        this.error = e;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        try {
            throw this.error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
