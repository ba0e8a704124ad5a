/*
 * Forwards a deeplink to the wrapped collector only when the shared streaming state is not
 * StreamingActiveState. The state is read fresh on every emit, so a deeplink that arrives while
 * streaming is lost rather than held back and replayed once streaming ends.
 */
package ru.renritec.app.ui.activity.tabs

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingActiveState
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingConstants
import ru.renritec.rutubecore.ui.activity.splash.DeeplinkData

@Suppress("UNCHECKED_CAST")
internal class RootActivityObserveDeeplinksFilter2(
    private val collector: FlowCollector<DeeplinkData>
) : FlowCollector<DeeplinkData> {
    override suspend fun emit(value: DeeplinkData) {
        // Deeplinks are dropped while a stream is active
        if (VideoStreamingConstants.stateFlow.asStateFlow().value !is StreamingActiveState) {
            collector.emit(value)
        }
    }
}
