package unnamed;

import kotlin.Unit;
/**
 * Stateless collector, so the shared INSTANCE can serve every flow.
 */
public final class UnitSuspendLambda implements FlowCollector2 {
    public static final UnitSuspendLambda INSTANCE = new UnitSuspendLambda();

    // Accepts the emitted value and ignores it
    @Override // unnamed.FlowCollector2
    public final Object emit(Object obj, ContinuationRef continuation) {
        // Every emitted value must be an EmittedValue, or the cast fails.
        EmittedValue value = (EmittedValue) obj;
        return Unit.INSTANCE;
    }
}
