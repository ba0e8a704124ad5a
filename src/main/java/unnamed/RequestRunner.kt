/*
 * Retries the request when its fetch state is -1 or any step throws; otherwise finishes.
 */
package unnamed

internal suspend fun RequestOwner.requestRunner(request: NotifyRequest) {
    runCatching {
        if (fetchState(request).fetchState.toInt() == -1) {
            retry(request)
        } else {
            finish()
        }
    }
        .onFailure {
            retry(request)
        }
}
