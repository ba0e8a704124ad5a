/*
 * Forwards playlist calls to the delegate; the delete and add calls return any exception inside a
 * Result instead of throwing it.
 */
package unnamed

class SafeDelegate(private val delegate: FuturePlaylistApi) : NetworkCall {
    override suspend fun getFavouritesPage(s: String): EntitySource? {
        return delegate.getFavouritesPage(s)
    }

    suspend fun callSafely(s: String): Result<Unit> {
        return runCatching { delegate.deleteFutureVideo(s) }
    }

    suspend fun callSafelyVariant(s: String): Result<Unit> {
        return runCatching { delegate.addFutureVideo(s) }
    }
}
