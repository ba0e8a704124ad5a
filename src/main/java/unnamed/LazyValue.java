/*
 * Wraps a Kotlin lazy so that Java code can hold it as a Lazy that is also Serializable. Every
 * call is passed on to the wrapped lazy.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A synchronized lazy value: the initializer runs once, on the first getValue.
 */
public final class LazyValue implements Lazy<Object>, Serializable {
    private final Lazy<Object> lazy;

    @SuppressWarnings("unchecked")
    public LazyValue(Function0<?> initializer) {
        // LazyKt.lazy with no mode is synchronized, so concurrent first reads still run the
        // initializer only once.
        this.lazy = LazyKt.lazy((Function0<Object>) initializer);
    }

    @Override
    public Object getValue() {
        return this.lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.lazy.isInitialized();
    }

    @Override
    public String toString() {
        // Shows the value once it has been built, and a not-initialized message before that.
        return this.lazy.toString();
    }
}
