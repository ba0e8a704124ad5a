/*
 * Forwards each playback update, null included, only while the view model's state is unlocked;
 * otherwise drops it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConditionalFlowCollector2(
    val upstream: FlowCollector<PlaybackUpdate?>,
    val config: PlaybackPositionViewModel
) : FlowCollector<PlaybackUpdate?> {
    override suspend fun emit(value: PlaybackUpdate?) {
        if (!config.state.isLocked()) {
            upstream.emit(value)
        }
    }
}
