/*
 * A Compose modifier node whose suspending measure hook runs an ActionDispatcher2 (case 6) through
 * Objects2.runInScope. It returns COROUTINE_SUSPENDED when that call suspends and Unit otherwise.
 */
package unnamed;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import androidx.compose.ui.node.NodeCoordinator;

public final class SuspendingLayoutModifier extends ModifierNode implements SuspendingModifier {
    @Override
    public final Object onMeasureSuspend(NodeCoordinator nodeCoordinator, LayoutMeasure layoutMeasure, Continuation2 continuation2) {
        Object coroutineScope = Objects2.runInScope(this, new ActionDispatcher2(this, (byte) 6), continuation2);
        // Passing the suspension marker back follows the Kotlin suspend convention, so the caller
        // waits for the continuation to resume.
        return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : Unit.INSTANCE;
    }
}
