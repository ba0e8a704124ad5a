package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The observer StateHolder4.getCurrentStateFlow registers: every lifecycle event moves the flow to the
 * event's target state (as Lifecycle.currentStateFlow does).
 */
public final class StateFlowObserver implements LifecycleEventObserver {
    public final MutableStateFlow flow;

    public StateFlowObserver(MutableStateFlow flow, byte kind) {
        this.flow = flow;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.flow.setValue(event.getTargetState());
    }
}
