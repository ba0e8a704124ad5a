/*
 * Passes the stored ad result to the publisher's callback through onResult.
 */
package unnamed

class SaveResultAction(
    private val publisher: ResultPublisher,
    private val result: AdResult,
) {
    suspend operator fun invoke() {
        publisher.callback.onResult(result)
    }
}
