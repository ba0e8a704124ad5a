/*
 * Pointer input handler whose mode picks which of two coroutine bodies runs, inside
 * coroutineScope, over the gesture scope and captured state. If the scope suspends, the
 * COROUTINE_SUSPENDED marker is passed back so the caller is resumed later; otherwise Unit is
 * returned.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerInputDispatcher implements PointerInputEventHandler {
    public final byte mode;
    public final StateWrapper handler;

    public PointerInputDispatcher(StateWrapper imagePainter, byte b) {
        this.mode = b;
        this.handler = imagePainter;
    }

    @Override
    public final Object invoke(GestureScope gestureScope, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object p = CoroutineScopeKt.coroutineScope(new PointerInputCoroutine(gestureScope, this.handler, null), continuation);
                if (p == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return p;
                }
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 runs this second coroutine body.
                Object p2 = CoroutineScopeKt.coroutineScope(new PointerInputCoroutine2(gestureScope, this.handler, null), continuation);
                if (p2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return p2;
                }
                return Unit.INSTANCE;
        }
    }
}
