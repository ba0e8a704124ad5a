package unnamed;
import androidx.compose.runtime.SnapshotStateKt;

public final class SafeModeState {
    public final PreferenceKeys owner;
    public final StateValueHolder isSafeModeFlow;

    public SafeModeState(LaunchScope coroutineScope, PreferenceKeys preferences) {
        this.owner = preferences;
        // Starts as TRUE, so isSafeMode reports true until the flow's value changes.
        this.isSafeModeFlow = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        // touches the dispatcher holder before launching
        DispatcherBase defaultDispatcher = AppDispatchers.defaultDispatcher;
        // Collection runs on IoScheduler in the given scope, so updates may arrive after
        // construction returns.
        CoroutineLauncher.launch(coroutineScope, IoScheduler.INSTANCE, null, new FlagCollector(this, null), 2);
    }

    public final boolean isSafeMode() {
        return ((Boolean) this.isSafeModeFlow.getValue()).booleanValue();
    }
}
