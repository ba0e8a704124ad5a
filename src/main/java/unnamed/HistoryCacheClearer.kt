/*
 * Marks the remote search-history source as not syncing and empties its in-memory history items.
 */
package unnamed

import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryRemoteDataSource

class HistoryCacheClearer(private val dataSource: SearchHistoryRemoteDataSource) {

    suspend fun run() {
        dataSource.syncing = false
        dataSource.historyItems.clear()
    }

}
