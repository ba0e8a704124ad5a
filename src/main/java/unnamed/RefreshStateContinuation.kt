/*
 * Reloads subscriptions for the settings controller on the IO dispatcher, setting isLoading true
 * before the load and false together with the new list afterwards.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class RefreshStateContinuation(
    private val owner: SettingsController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { state -> state.copy(isLoading = true) }

        val subscriptions = withContext(Dispatchers.IO, LoadSubscriptionsTask(owner))

        owner.setState(owner.uiState.value.copy(isLoading = false, subscriptions = subscriptions))
    }
}
