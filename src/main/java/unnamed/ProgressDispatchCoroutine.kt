/*
 * Records the given progress item by passing it to progressStore.update.
 */
package unnamed

suspend fun ProgressManager.progressDispatchCoroutine(progress: ProgressItem) {
    progressStore.update(progress)
}
