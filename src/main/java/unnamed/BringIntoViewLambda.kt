package unnamed

/**
 * Suspends the caller until the given requester's await returns.
 */
internal suspend fun bringIntoViewLambda(bringIntoViewRequester: Awaitable) {
    bringIntoViewRequester.await()
}
