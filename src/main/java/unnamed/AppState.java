// App-wide state, written from its caller ScopedStateBinder.setPlayer: the player part holds its state flow, read through the property state.
package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppState {
    public static final AppState instance = new AppState();

    public final PlayerPart player = new PlayerPart();

    /** The player's part of the app state. */
    public static final class PlayerPart {
        /** The player's current state; null until a player publishes one. */
        public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);

        /** The state flow as a property, as ScopedStateBinder hands it to MappedFlow. */
        public final KProperty0 state = new PropertyReference0Impl(this, PlayerPart.class, "stateFlow",
                "getStateFlow()Lkotlinx/coroutines/flow/MutableStateFlow;", 0) {
            @Override
            public Object get() {
                return stateFlow;
            }
        };
    }
}
