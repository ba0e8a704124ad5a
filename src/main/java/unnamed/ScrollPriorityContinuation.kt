/*
 * Runs the scope-wrapped block on rangeState while holding priorityMutex at the given priority.
 */
package unnamed

suspend fun ScrollController.scrollPriorityContinuation(
    scrollPriority: ActionType,
    block: suspend ActionScope<*>.() -> Unit,
) {
    priorityMutex.mutateWith(rangeState, scrollPriority) {
        getToggledLoadingScope(block).invoke(rangeState)
    }
}
