/*
 * Sends the fixed videoStat event with caller-supplied params to the tracking handler, always with
 * isThemeDark set to false.
 */
package unnamed

class VideoStatSender(
    private val handler: EventTrackingHandler,
    private val videoStat: AnalyticsEvent5
) {
    suspend fun send(
        statParams: Map<String, Any?>
    ) {
        handler.trackEvent(
            event = videoStat,
            isThemeDark = false,
            params = statParams
        )
    }
}
