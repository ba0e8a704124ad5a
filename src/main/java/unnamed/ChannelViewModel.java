// The channel screen's view model that UiStateDispatcher binds (variant 8), written from that caller: the selected channel index and the reset its player's reset event runs.
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChannelViewModel extends ViewModel {
    /** Index of the selected channel; null while none is selected. */
    public final MutableStateFlow selectedIndex = StateFlowKt.MutableStateFlow(null);

    /** Brings the screen back to no selection; the dispatcher runs it after a reset event. */
    public final void resetStates() {
        this.selectedIndex.setValue(null);
    }

    /** The player event that resets the channel screen. */
    public static final class ResetEvent implements ProviderBase {
        public static final ResetEvent INSTANCE = new ResetEvent();

        private ResetEvent() {
        }
    }
}
