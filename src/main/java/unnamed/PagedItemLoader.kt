/*
 * Builds search entries for the indexes in a range from a history source and caches each index's
 * outcome, so an index is looked up only once. The mutex serializes create calls, guarding the
 * cache and the ids derived from it.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PagedItemLoader(
    val sourceRepository: SearchHistorySource
) : SerializableFactory<SearchEntry> {

    val cache: LinkedHashMap<Int, SearchEntry?> = LinkedHashMap()
    val mutex = Mutex()

    fun nextId(default: Int): Int {
        val maxId = cache.values
            .filterNotNull()
            .maxOfOrNull { it.id }

        // Example: cached ids 3 and 7 give 8; with no non-null entry, default is returned.
        return maxId?.let { it + 1 } ?: default
    }

    override suspend fun create(
        range: IntRange
    ): LinkedHashMap<Int, SearchEntry>? = mutex.withLock {
        val result: LinkedHashMap<Int, SearchEntry> = LinkedHashMap()

        var nextId = nextId(default = 1)

        for (i in range) {
            if (cache.containsKey(i)) continue

            // Unavailable indexes and those without a full title are cached as null and skipped.
            if (!sourceRepository.isAvailable(i) || sourceRepository.getTitle(i, shortVersion = false) == null) {
                cache[i] = null
                continue
            }
            val searchEntry = SearchEntry(
                id = nextId,
                title = sourceRepository.getTitle(i, shortVersion = false) ?: "",
                imageUrl = sourceRepository.getImageUrl(i),
                description = sourceRepository.getDescription(i),
                date = sourceRepository.getDate(i),
                type = sourceRepository.getType(i),
                status = sourceRepository.getStatus(i),
                source = sourceRepository.getSource(i),
                id2 = sourceRepository.getTitle(i, shortVersion = true) ?: "",
                extra = sourceRepository.getExtra(i),
            )
            nextId++

            result[i] = searchEntry
            cache[i] = searchEntry

            onEntryAdded(searchEntry.id)
        }
        // Null when no new entry was made, including a range whose indexes are all cached.
        if (result.isEmpty()) return null
        return result
    }
}
