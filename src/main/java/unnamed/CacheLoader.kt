/*
 * Fetches from the source with the skipCache flag, then passes source, result and onFinish into
 * cu9.
 */
package unnamed

class CacheLoader(
    private val source: ChannelPinnedFeedSource,
    private val skipCache: Boolean,
    private val onFinish: nf5
) {
    suspend fun load() {
        val result = source.fetchSource(skipCache)
        uo8.z0(iv7.a, cu9(source, result, onFinish, null))
    }
}
