/*
 * Reloads a loader's items. A refreshing state is reset first, then the loaded items are stored
 * together with a flag telling whether loading failed.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun StateLoader.StateLoadingCoroutine() {
    if (state.value.isRefreshing) {
        state.update { LoadState(5, null, false) }
    }

    // The items are loaded again whenever the state changed concurrently
    state.update {
        // Cancellation is rethrown so the coroutine still stops; any other failure becomes null.
        val items = try {
            loadItems()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A failed load stores an empty list with the flag set to true.
        LoadState(2, items ?: emptyList(), items == null)
    }
}
