/*
 * Passes each motion event to the configured handler. On a down event (masked action 0), the
 * handler's Boolean result sets the shared state to Dispatching or NotDispatching.
 */
package unnamed;

import kotlin.Unit;
import android.view.MotionEvent;

public final class TouchDispatchListener extends LambdaBase implements OneArgFunction {
    final TouchDispatchState state;
    final TouchDispatchConfig config;

    public TouchDispatchListener(TouchDispatchState touchDispatchState, TouchDispatchConfig touchDispatchConfig) {
        super(1);
        this.state = touchDispatchState;
        this.config = touchDispatchConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        if (motionEvent.getActionMasked() == 0) {
            this.state.dispatchState = ((Boolean) this.config.handler.invoke(motionEvent)).booleanValue() ? DispatchState.Dispatching : DispatchState.NotDispatching;
        } else {
            // The return value is ignored here, so only a down event can change the dispatch
            // state.
            this.config.handler.invoke(motionEvent);
        }
        return Unit.INSTANCE;
    }
}
