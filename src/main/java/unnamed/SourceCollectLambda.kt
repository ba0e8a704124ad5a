/*
 * Prepares the session source, then returns its items: all of them, or only the first for an
 * inline source, or an empty list when it has none.
 */
package unnamed

class SourceCollectLambda(
    private val source: SessionListener,
    private val tabLoader: TabLoader,
) {
    suspend operator fun invoke(): List<*> {
        source.prepare()
        tabLoader.javaClass
        source.items.size
        return if (source.isInline) {
            // Inline sources expose only their first item
            if (source.items.isNotEmpty()) DelayHelper2.listOfSingle(source.items[0]) else EmptyList
        } else {
            source.items
        }
    }
}
