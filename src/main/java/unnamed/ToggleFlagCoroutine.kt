/*
 * If scheduling is enabled, clears items, sets loading, and schedules a reload.
 */
package unnamed

import kotlinx.coroutines.flow.getAndUpdate

internal suspend fun FeedViewModel.toggleFlagCoroutine() {
    if ((scheduler.value as TaskScheduler).isEnabled()) {
        val previous = state.getAndUpdate {
            (it as FeedState).copy(isLoading = true, items = emptyList())
        }
        // Only the call that switched isLoading on schedules a reload, so repeated calls add no
        // extra reload.
        if (!(previous as FeedState).isLoading) {
            (scheduler.value as TaskScheduler).schedule(FeedReloadAction(this, 2))
        }
    }
}
