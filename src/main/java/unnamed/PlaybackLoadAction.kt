/*
 * Builds a suspend lambda that calls checkAndPlay with the given arguments only when it is
 * invoked.
 */
package unnamed

fun PlaybackStarter.loadPlayback(
    productCode: String,
    source: AnalyticsEvent,
    videoId: String,
    needClosePlayer: Boolean
): suspend () -> Unit = {

    checkAndPlay(
        productCode,
        source,
        videoId,
        needClosePlayer
    )
}
