/*
 * Waits for the repository's initializer job to complete first, then collects settings updates
 * into a CoroutineAction.
 */
package unnamed

suspend inline fun collectFlowContinuation(repository: RemoteRepository) {
    repository.initializer.job.awaitCompletion()
    ComposeUtils2.withBuffer(repository.settings().updates(), -1).collectInto(
        CoroutineAction(
            repository, 5.toByte()
        )
    )
}
