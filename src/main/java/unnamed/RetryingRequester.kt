/*
 * Runs FetchVideoInfoCoroutine with the retry count, id and param on the session's IO context,
 * then unwraps the result for the caller.
 */
package unnamed

class RetryingRequester(
    val store: VideoInfoStore,
    val session: Holder2,
) {

    suspend fun requestWithRetry(
        count: Int,
        id: String,
        param: String
    ) = CoroutineLauncher.withContext(
        session.ioContext,
        FetchVideoInfoCoroutine(
            this,
            count,
            id,
            param,
            null
        )
    ).unwrap()
}
