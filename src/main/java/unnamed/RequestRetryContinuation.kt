/*
 * Runs an image request again through execute, passing attempt 1.
 */
package unnamed

private suspend fun ImageRequestExecutor.retryRequest(request: ImageRequest) =
    execute(
        request = request,
        attempt = 1,
    )
