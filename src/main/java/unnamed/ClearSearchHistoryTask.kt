/*
 * Clears the local search history. Only when that succeeds does it start RemoteHistorySyncTask in
 * a scope built from the remote source's context and post SearchHistoryCleared to the model's
 * events.
 */
package unnamed

import java.util.concurrent.CancellationException

class ClearSearchHistoryTask(
    private val model: SearchHistoryModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        var result: Any? = null
        try {
            val repository = model.repository
            repository.localSource().clear()
            result = Unit
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            result = xdb(e)
        }
        // Any other failure ends the task here, with no remote sync and no event.
        if (result is xdb) {
            return
        }
        val remoteSource = model.repository.remoteSource
        uo8.Q(jr2.b(remoteSource.context), null, null, RemoteHistorySyncTask(remoteSource, null), 3)
        val events = model.events
        events.b(SearchHistoryCleared)
    }
}
