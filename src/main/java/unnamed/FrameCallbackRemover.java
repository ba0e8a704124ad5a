/*
 * Single-argument lambda that unregisters one Choreographer frame callback from the owner clock's
 * choreographer. It ignores its argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiFrameClock;

public final class FrameCallbackRemover extends Lambda implements Function1
{
    final AndroidUiFrameClock owner;
    final Choreographer.FrameCallback callback;
    
    public FrameCallbackRemover(final AndroidUiFrameClock owner, final FrameContinuationCallback callback) {
        super(1);
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // Removing a callback that has already run or was never posted does nothing, so repeated
        // calls are harmless.
        this.owner.getChoreographer().removeFrameCallback(this.callback);
        return Unit.INSTANCE;
    }
}
