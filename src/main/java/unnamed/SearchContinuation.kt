/*
 * Returns at most 20 stored queries containing the query text, case-insensitively, sorted first by
 * the chosen frequency or default comparator.
 */
package unnamed

fun SearchRepo.searchContinuation(query: String, shouldUseFrequencyComparator: Boolean) =
    SearchQuery(database, query, SearchMapper(database = database))
        .executeAsList()
        .asSequence()
        .sortedWith(
            if (shouldUseFrequencyComparator) frequencyComparator
            else defaultComparator
        )
        .map { it.searchQuery }
        .filter { it.contains(query, ignoreCase = true) }
        .take(20)
        .toList()
