package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** MutableStateFlow(initial) as Java and Kotlin callers name it. */
public final class StateFlowFactory {
    private StateFlowFactory() {
    }

    public static <T> MutableStateFlow<T> create(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }

    /** The initial value may be null. */
    public static <T> MutableStateFlow<T> wrapNullable(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
