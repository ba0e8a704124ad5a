/*
 * Passes every progress item to forEachAsync with a handler bound to the progress manager.
 */
package unnamed

class ProgressesCollectCoroutine(
    private val progresses: List<ProgressItem>,
    private val progressManager: ProgressManager,
) {
    suspend fun run() {
        CoroutineScopeFactory.forEachAsync(progresses, HandleEventCoroutine(progressManager))
    }
}
