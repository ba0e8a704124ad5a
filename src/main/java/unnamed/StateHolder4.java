package unnamed;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public abstract class StateHolder4 {
    private ScopeReference internalScopeRef = new ScopeReference();

    public abstract void addObserver(LifecycleObserver lifecycleObserver);

    public abstract LifecycleState getCurrentState();

    public abstract void removeObserver(LifecycleObserver lifecycleObserver);

    public ScreenState2 getCurrentStateFlow() {
        // The flow starts at the current lifecycle state. Each call registers another observer.
        MutableStateFlow on = StateFlowKt.MutableStateFlow(getCurrentState());
        addObserver(new StateFlowObserver(on, (byte) 0));
        return FlowKt.asStateFlow(on);
    }

    public final ScopeReference getInternalScopeRef() {
        return this.internalScopeRef;
    }

    public final void setInternalScopeRef(ScopeReference internalScopeRef) {
        // getClass() throws NullPointerException on null before the field is replaced.
        internalScopeRef.getClass();
        this.internalScopeRef = internalScopeRef;
    }
}
