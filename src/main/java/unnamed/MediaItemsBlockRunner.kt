/*
 * Wraps the block, tracker and media items in a MediaItemsCollector, runs it through
 * ContextSwitcher with Policy.instance, and returns whatever that run produces.
 */
package unnamed

class MediaItemsBlockRunner(
    private val tracker: PlaybackSessionTracker,
    private val mediaItems: List<PlayerState>,
    private val block: Function2<Any?, FilterState1, Any?>,
) {
    suspend operator fun invoke(): Any? {
        val unconfined = DispatcherHolder.dispatcher
        val dispatcher = Policy.instance

        val wrapper = MediaItemsCollector(
            block = block,
            tracker = tracker,
            mediaItems = mediaItems,
        )

        return ContextSwitcher.runIn(dispatcher, wrapper)
    }
}
