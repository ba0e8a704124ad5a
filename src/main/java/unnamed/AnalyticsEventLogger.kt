/*
 * Turns each ad lifecycle event into one named log call on the host's analytics object, and sends
 * null props for start, end and failure events.
 */
package unnamed

internal class AnalyticsEventLogger(
    private val manager: AdAnalyticsHost
    ) {
    fun run(event: AdEvent) {
        when (event) {
            is AdRequested -> manager.analytics.log(
                name = "a_request",
                props = buildMap {
                    // Only requests carry properties: the request URL and the ad format.
                    put("axurl", event.url)
                    put("aformat", event.format)
                },
            )
            AdStarted -> manager.analytics.log(
                name = "a_start",
                props = null,
            )
            AdEnded -> manager.analytics.log(
                name = "a_end",
                props = null,
            )
            AdFailed -> manager.analytics.log(
                name = "a_error",
                props = null,
            )
        }
    }
}
