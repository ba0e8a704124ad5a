/*
 * Pointer input handler that runs tap-and-press detection in the gesture scope. It feeds press
 * events to a collector tied to the coroutine scope and the interaction source, and routes long
 * presses through the onLongPress state.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.State;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    /**
     * The callbacks are held as State, so whoever reads them gets the value current at event time
     * rather than the one seen when the handler was built.
     */
    public final State onTap;
    public final androidx.compose.foundation.interaction.MutableInteractionSource layoutState;
    public final State onLongPress;

    public PointerGestureHandler(CoroutineScope coroutineScope, State mutableState, androidx.compose.foundation.interaction.MutableInteractionSource mutableInteractionSource, State mutableState2) {
        this.scope = coroutineScope;
        this.onTap = mutableState;
        this.layoutState = mutableInteractionSource;
        this.onLongPress = mutableState2;
    }

    @Override
    public final Object invoke(GestureScope gestureScope, kotlin.coroutines.Continuation continuation) {
        Object p = ScopeFactory.runScoped(new DetectTapAndPressContinuation(gestureScope, new PressStateCollector(this.scope, this.onTap, this.layoutState, null), new LongPressAdapter(this.onLongPress, (byte) 20), new PressScope(gestureScope), null), continuation);
        // Passes the suspension marker through unchanged, and returns Unit on synchronous
        // completion as a suspend function must.
        return p == CoroutineSingletons.COROUTINE_SUSPENDED ? p : Unit.INSTANCE;
    }
}
