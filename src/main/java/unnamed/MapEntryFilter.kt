/*
 * Passes to delegate the first map entry whose ContentEntry value has category API and a matching
 * requireMatch, or null when no entry matches.
 */
package unnamed

class MapEntryFilter(
    val delegate: i25<Any?>,
    val requireMatch: Boolean,
) : i25<Any?> {

    override suspend fun b(value: Any?) {
        val map = value as Map<*, *>
        val candidates = map.entries
        delegate.b(
            candidates.firstOrNull { (_, v) ->
                val entry = v as ContentEntry
                entry.category == ContentCategory.API && entry.requireMatch == requireMatch
            }
        )
    }
}
