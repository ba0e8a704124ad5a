/*
 * Lifecycle base where subclasses supply observer registration and the current state.
 * getCurrentStateFlow exposes that state as a StateFlow, kept in step by a registered
 * StateFlowObserver. It also holds a replaceable AtomicReference that starts out holding null.
 */
package unnamed;
import androidx.lifecycle.AtomicReference;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public abstract class StateHolder4 {
    private AtomicReference internalScopeRef = new AtomicReference(null);

    public abstract void addObserver(LifecycleObserver lifecycleObserver);

    public abstract Lifecycle.State getCurrentState();

    public abstract void removeObserver(LifecycleObserver lifecycleObserver);

    /**
     * Each call creates a new flow and registers a new observer, and nothing here removes them.
     * The flow is seeded with the current state before the observer is added, so it has a value at
     * once.
     */
    public StateFlow getCurrentStateFlow() {
        MutableStateFlow on = StateFlowKt.MutableStateFlow(getCurrentState());
        addObserver(new StateFlowObserver(on, (byte) 0));
        // Hands out a read-only view of the mutable flow.
        return FlowKt.asStateFlow(on);
    }

    public final AtomicReference getInternalScopeRef() {
        return this.internalScopeRef;
    }

    public final void setInternalScopeRef(AtomicReference internalScopeRef) {
        // A null argument throws NullPointerException and leaves the field unchanged.
        internalScopeRef.getClass();
        this.internalScopeRef = internalScopeRef;
    }
}
