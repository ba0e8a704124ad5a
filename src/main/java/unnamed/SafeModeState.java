/*
 * Holds the safe-mode flag as a MutableStateFlow that starts at TRUE. On construction it launches
 * a FlagCollector for this instance on IoScheduler in the given scope.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SafeModeState {
    public final PreferenceKeys owner;
    public final MutableStateFlow isSafeModeFlow;

    public SafeModeState(LaunchScope coroutineScope, PreferenceKeys preferences) {
        this.owner = preferences;
        this.isSafeModeFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // touches the dispatcher holder before launching
        DispatcherBase defaultDispatcher = AppDispatchers.defaultDispatcher;
        CoroutineLauncher.launch(coroutineScope, IoScheduler.INSTANCE, null, new FlagCollector(this, null), 2);
    }

    /**
     * Reads the flow's current value, so it reports TRUE until the flow is set otherwise.
     */
    public final boolean isSafeMode() {
        return ((Boolean) this.isSafeModeFlow.getValue()).booleanValue();
    }
}
