/*
 * Deletes every row of VideosProgress, then notifies query listeners under the same identifier.
 * Any failure is swallowed by runCatching.
 */
package unnamed

class ClearVideoProgressCoroutine(
    private val progressManager: ProgressManager,
) {
    suspend fun run() {
        runCatching {
            val store = progressManager.progressStore
            val query = store.videosProgressQueries
            query.driver.execute(
                identifier = 1683562548,
                sql = "DELETE FROM VideosProgress",
            )
            query.notifyQueries(1683562548, TypeDispatchFunction(8.toByte()))
        }
    }
}
