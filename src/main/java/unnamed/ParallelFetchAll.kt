package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Параллельно загружает элементы из всех [sources], добавляет их в загруженные
 * и в итоговый список владельца. Пока идёт загрузка, у владельца хранится
 * собственное задание, которое по завершении отменяется.
 */
internal suspend fun CoroutineScope.parallelFetchAll(
    owner: TabLoader,
    sources: List<FeedExtra>,
): List<CounterHistoryItem> {
    IconResources.awaitReady(owner.ready)

    // Its parent is the caller's Job, if any; owner holds it only while this call runs.
    val job = SupervisorJob(coroutineContext[Job])
    owner.fetchJob = job

    try {
        val loadedCountBeforeFetch = owner.loaded.size

        // All sources start at once; awaiting in list order keeps results in source order.
        val results = sources.map { source ->
            async { fetchSource(owner, source) }
        }

        val fetched = buildList {
            for (deferred in results) {
                addAll(deferred.await())
            }
        }
        owner.loaded.addAll(fetched)
        val totalLoaded = owner.loaded.size

        val merged: List<CounterHistoryItem> =
            if (loadedCountBeforeFetch > totalLoaded) {
                withContext(WorkDispatcher) { prepareItems(owner, emptyList()) }
            } else {
                val tabsList = withContext(WorkDispatcher) { prepareItems(owner, fetched) }

                // Дополнительные элементы добавляются только когда владелец не включён
                val extra = if (owner.isEnabled()) null else owner.extraItems
                tabsList + (extra ?: emptyList())
            }

        owner.items.addAll(merged)
        return merged
    } finally {
        // Runs on success, failure or cancellation, so fetchJob never stays set afterwards.
        owner.fetchJob?.cancel(null)
        owner.fetchJob = null
    }
}
