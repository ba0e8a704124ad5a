/*
 * Collects the ready events of the component's third player through CoreUtils.collectWithState.
 * Each event goes to a ReadyEventCollector that holds the component, the video ID and a shared
 * state ref.
 */
package unnamed

internal class VideoIdFetch(
    private val component: VideoIdComponent,
    private val videoId: String
) {

    suspend operator fun invoke(): Unit {
        val asVideoId = this@VideoIdFetch.videoId
        // A fresh state ref is made on every invocation, so no state carries over between calls.
        val onReadyFirst = AnimationStateRef()
        CoreUtils.collectWithState(
            component.getPlayer3().readyEvents,
            ReadyEventCollector(onReadyFirst, component, asVideoId)
        )
    }
}
