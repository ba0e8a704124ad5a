/*
 * Sets isLoading to true in the presenter's UI state and copies all other fields unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal class ResetModalStateCoroutine(
    private val presenter: QrAuthPresenter
) {
    suspend fun run() {
        // update reapplies the copy if the state changes concurrently.
        presenter.uiState.update {
            it.copy(isLoading = true)
        }
    }
}
