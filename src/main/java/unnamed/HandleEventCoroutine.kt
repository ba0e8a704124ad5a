/*
 * Stores the progress item first, then schedules an update for its key.
 */
package unnamed

suspend fun handleEventCoroutine(action: DelayAction, event: ProgressItem) {
    action.progressStore.put(event)
    action.scheduleUpdate(event.key)
}
