/*
 * Runs a product purchase check for the codes through the presenter's access checker, then routes
 * the video either to startPlayback or to onVideoClicked.
 */
package unnamed

class VideoProductCheckDispatcher(
    private val presenter: ShowcaseFeedPresenter,
    private val productCodes: List<String>,
    private val video: RtVideo,
    private val feedItem: ResourceFeedItem,
    private val payload: Any?,
    private val position: Int?,
) {
    suspend fun run() {
        val accessChecker = presenter.accessCheckerLazy.value
        val purchaseCode = CoroutineLauncher.runWithContext(
            DefaultValues.defaultOptions, ProductPurchaseCheckCoroutine(
                accessChecker,
                productCodes,
                null
            )
        ) as Boolean

        // False calls startPlayback with the first code, which throws NoSuchElementException if
        // productCodes is empty; true forwards the click.
        if (!purchaseCode) {
            presenter.accessCheckerLazy.value.startPlayback(productCodes.first(), video.videoHash, AnalyticsEvent.PLAY_OPTIONS, false)
        } else {
            presenter.onVideoClicked(feedItem, video, payload, position)
        }
    }
}
