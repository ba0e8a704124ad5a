/*
 * Loads playlist info for one video through the owner's cache. Cancellation is rethrown, and any
 * other failure marks the search state through a compare-and-set update. On success it runs
 * OnVideoInfoLoadedLambda on the policy dispatcher.
 */
package unnamed

import java.util.concurrent.CancellationException

class LoadVideoInfoLambda(
    private val owner: SearchViewModel,
    private val videoId: String,
) {

    suspend operator fun invoke() {
        val playerInfo = owner.cache.loadPlaylistInfo(videoId = videoId)
        val e = ResultWrapper3.exceptionOrNull(playerInfo)
        // Rethrowing keeps coroutine cancellation from being treated as an ordinary load failure.
        if (e != null && e is CancellationException) throw e
        if (playerInfo is FailureResult) {
            val stateRef = owner.stateFlow
            // The loop re-reads and retries when another writer changes the state between the read
            // and the set, so no concurrent update is lost.
            while (true) {
                val old = stateRef.value
                if (stateRef.compareAndSet(old, SearchState.copy(old, false, false, false, false, true, null, null, 415))) break
            }
            return
        }
        CoroutineLauncher.withContext(Policy.dispatcher, OnVideoInfoLoadedLambda(owner, null))
    }

}
