/*
 * Requests a category page with retry, appends it on success, marks failure on error, then resets
 * the rows state.
 */
package unnamed

import kotlinx.coroutines.flow.update

private suspend fun ContentViewModel.loadCategory(
    currentCategoryId: Int,
    prevUrl: String?,
) {
    val result = requester.requestWithRetry(
        currentCategoryId,
        selectedItemId,
        prevUrl,
    )
    result.onSuccess { appendPage(it, true) }
    if (result.exceptionOrNull() != null) {
        markFailed()
    }
    // Runs after both the success and the failure branch, so the rows state is replaced whatever
    // the result.
    _allRows.update {
        RowsState(false, 2)
    }
}
