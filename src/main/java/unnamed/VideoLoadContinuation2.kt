/*
 * Runs a NullCheckContinuation on the main dispatcher, then records a page view for the video id
 * and live flag through the owner's analytics tracker.
 */
package unnamed

class VideoLoadContinuation2(
    private val owner: TvPlayerController,
    private val videoId: String,
    private val isLive: Boolean
) {
    suspend operator fun invoke() {
        val dispatcher = DispatcherRegistry.instance.main.dispatcher as GalleryItems
        ContextSwitcher.runOn(dispatcher, NullCheckContinuation(2, null))
        // Both casts throw ClassCastException if analytics.value is not of the expected tracker
        // types.
        val tracker =
            owner.analytics.value as VideoPageTracker
        (tracker as PageViewTracker).trackPageView(videoId, isLive)
    }
}
