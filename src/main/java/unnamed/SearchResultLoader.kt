/*
 * Builds SearchResult cards for the requested ids and caches every id it has looked up in
 * resultsById, including ids with no result. Each create call holds the mutex for its whole run
 * and skips ids already cached. New cards are numbered with per-kind counters that persist across
 * calls. The call returns only the cards made during that call.
 */
package unnamed

import java.io.Serializable
import java.util.LinkedHashMap

class SearchResultLoader(val source: SearchSource) : SerializableFactory {
    val resultsById = LinkedHashMap<Int, SearchResult?>()
    val lock = MutexFactory.newMutex()
    var combinedCount = 0
    var plainCount = 0

    override suspend fun create(ids: ResultIds): Serializable? {
        val results = resultsById
        val source = this.source
        lock.lock()
        try {
            val result = LinkedHashMap<Int, SearchResult?>()
            for (number in CollectionUtils.toList(ids) as List<Number>) {
                val i = number.toInt()
                // Skipping cached ids also drops duplicates within one request, so [5, 5] yields
                // one card.
                if (results.containsKey(i)) {
                    continue
                }
                val search = source.search(i, false)
                if (search == null) {
                    // A miss is cached as null, so that id is never searched again.
                    results[i] = null
                    continue
                }
                val url = source.itemId(i)
                // Combined and plain results are numbered separately
                val count = if (url != null && StringUtils.contains(url, "search/combined", false)) {
                    // Counters persist across calls: ids 1 (combined), 2 (plain) and 3 (combined)
                    // get numbers 1, 1 and 2.
                    ++combinedCount
                } else {
                    ++plainCount
                }
                val card = SearchResult(
                    cardNumber = count,
                    search = search,
                    assetUrl = source.assetUrl(i),
                    createdDate = source.createdDate(i),
                    name = source.name(i),
                    externalId = source.externalId(i),
                    itemId = source.itemId(i),
                    placement = source.placement(i),
                    error = null,
                    value = null
                )
                results[i] = card
                result[i] = card
            }

            // Returns null rather than an empty map when every id was already cached or missed.
            return if (result.isEmpty()) null else result
        } finally {
            lock.unlock(null)
        }
    }
}
