/*
 * Asks the owning TabLoader to load sources from a one-element list.
 */
package unnamed

class LoaderListFetcher(private val owner: TabLoader, private val loader: FeedExtra) {
    suspend fun fetch() {
        owner.loadSources(listOf(loader))
    }
}
