/*
 * Coroutine context with no elements that acts as the identity for context operations. Lookups
 * return null, folding returns the initial value, adding returns the other context, and removing a
 * key returns this context itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();
    private static final long serialVersionUID = 0L;

    @Override
    public final int hashCode() {
        // A fixed hash, consistent with INSTANCE being the single value handed out.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return null;
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return (CoroutineContext)this;
    }

    /**
     * Deserialization returns the shared INSTANCE, so a deserialized copy never becomes a second
     * instance.
     */
    private final Object readResolve() {
        return INSTANCE;
    }
}
