/*
 * Shared, stateless flow collector for back events that returns Unit right away without
 * suspending.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
public final class UnitSuspendLambda implements FlowCollector2 {
    public static final UnitSuspendLambda INSTANCE = new UnitSuspendLambda();

    // Accepts the emitted value and ignores it
    @Override // unnamed.FlowCollector2
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if a non-null value other than a BackEventCompat is
        // emitted; null passes it.
        BackEventCompat value = (BackEventCompat) obj;
        return Unit.INSTANCE;
    }
}
