/*
 * Marks the tooltip as shown in preferences, waits 5000 ms, then sets showTooltip to false in the
 * UI state.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StateRefreshCoroutine(
    private val featureFlags: TooltipHolder,
    private val uiState: MutableStateFlow<TooltipScreenState>
) {

    suspend fun run() {
        featureFlags.tooltipState.value.writePreference(TooltipHolder.tooltipShownFlag, true)
        // The flag is saved before the wait, so cancelling during the delay still leaves the
        // tooltip recorded as shown.
        delay(5000)
        uiState.update {
            it.copy(showTooltip = false)
        }
    }
}
