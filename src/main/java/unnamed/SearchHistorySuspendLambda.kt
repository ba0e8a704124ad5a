/*
 * Clears the remote source's history cache on that source's dispatcher, suspending the caller
 * until it finishes.
 */
package unnamed

import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryRemoteDataSource

public suspend fun SearchHistoryRemoteDataSource.clearHistoryCache() {
    withContext(dispatcher) {
        cache.clearHistory()
    }
}
