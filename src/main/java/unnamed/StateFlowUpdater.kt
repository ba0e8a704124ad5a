/*
 * Sets the enabled flag in the presenter's UI state through an atomic update that leaves all other
 * fields unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal class StateFlowUpdater(private val presenter: QrAuthPresenter){

    suspend operator fun invoke(isEnabled: Boolean){
        presenter.uiState.update { state ->
            state.copy(
                isEnabled = isEnabled
            )
        }
    }
}
