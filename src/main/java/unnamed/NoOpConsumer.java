/*
 * A shared flow collector that accepts each emitted value and returns Unit at once, never
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpConsumer implements FlowCollector2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
