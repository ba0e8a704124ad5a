/*
 * Runs one load on the search view model's cached paginator. On failure it clears the loading-more
 * flag; otherwise it loads the next page on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistPaginationLoader(private val viewModel: SearchViewModel) {

    public suspend fun run() {
        val obj = viewModel.cache.entry
        if (obj == null) {
            throw IllegalStateException("Playlist Paginator not setup.")
        } else {
            val result = obj.load()
            if (result.isFailure) {
                val p = viewModel.stateFlow
                // Compare-and-set retry, so a concurrent state change made between the read and
                // the write is not overwritten.
                do {
                    val v = p.value
                } while (!p.compareAndSet(v, v.copy(isLoadingMore = false)))
            } else {
                withContext(Dispatchers.IO) {
                    viewModel.loadNextPage()
                }
            }
        }
    }
}
