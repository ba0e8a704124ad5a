/*
 * Forwards emit to its own EventChannel and then always returns the coroutine suspension marker,
 * whatever that call did.
 */
package unnamed;

public final class SuspendEmitter implements SuspendingSource {
    public final EventChannel delegate = new EventChannel();

    @Override
    public final Object emit(FlowCollector2 flowCollector, Continuation continuation) {
        this.delegate.emit(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
