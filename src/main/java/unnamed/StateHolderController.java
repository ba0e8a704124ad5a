/*
 * ViewModel that holds a ControllerState in a MutableStateFlow. It starts the state from the
 * enabled flag and a pair of random values. The other constructor arguments are only stored for
 * use elsewhere.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Collection;
import androidx.lifecycle.ViewModel;

public final class StateHolderController extends ViewModel {
    public final AuthStateProvider auth;
    public final ControllerConfig config;
    public final boolean enabled;
    public final ControllerOptions options;
    public final VisibilityOwner state;
    public final MutableStateFlow visibility;

    public StateHolderController(boolean z, VisibilityOwner visibilityOwner, ControllerConfig controllerConfig, AuthStateProvider authHolder, ControllerOptions controllerOptions) {
        this.enabled = z;
        this.state = visibilityOwner;
        this.config = controllerConfig;
        this.auth = authHolder;
        this.options = controllerOptions;
        // The flow must exist before currentState is called, because currentState reads from it.
        MutableStateFlow wrapNullable = StateFlowKt.MutableStateFlow(new ControllerState());
        this.visibility = wrapNullable;
        // Reads the freshly created default state, so the copy below is based on it.
        ControllerState currentState = currentState();
        // Two values picked at random from 4..9
        Collection collection = (Collection) ArrayUtils.toList(new Integer[]{4, 5, 6, 7, 8, 9});
        Random abstractRandom = Random.Default;
        // The two draws are independent and may return the same number, such as 6 and 6.
        int intValue = ((Number) CollectionsKt.random(collection, abstractRandom)).intValue();
        int intValue2 = ((Number) CollectionsKt.random(collection, abstractRandom)).intValue();
        // Replaces the default state with a copy carrying the enabled flag and an EventParam built
        // from the two random numbers.
        wrapNullable.setValue(ControllerState.copy(currentState, z, new EventParam(intValue, intValue2), null, false, 12));
    }

    public final ControllerState currentState() {
        return (ControllerState) this.visibility.getValue();
    }
}
