/*
 * Starts one async FeedSourceLoader per feed source in the given scope and waits for all of them.
 * It then appends the collected results to both the tab loader's event queue and its tab loaders
 * list.
 */
package unnamed

import ru.renritec.showcase.data.model.feed.RtFeedSource

class FeedSourcesLoader(
    private val loaders: List<RtFeedSource>,
    private val tabLoader: FeedTabLoader,
    private val sourceLoader: Map<RtFeedSource, @JvmSuppressWildcards SessionListener>,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        Objects2.awaitAll(
            loaders.map {
                CoroutineLauncher.async(
                    coroutineScope,
                    null,
                    FeedSourceLoader(
                        sourceLoader,
                        it,
                        tabLoader,
                        null
                    ),
                    3
                )
            }
        ).also {
            // Both lists receive the same result list, so the two collections grow together.
            tabLoader.eventQueue.addAll(it)
            tabLoader.tabLoaders.addAll(it)
        }
    }
}
