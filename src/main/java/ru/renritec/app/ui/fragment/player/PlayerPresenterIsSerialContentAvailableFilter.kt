/*
 * Wraps a ManagerState flow so that collecting it passes only states for one video whose serial
 * content has finished loading, delegating the test to a per-collection collector.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager

class PlayerPresenterIsSerialContentAvailableFilter(
    private val upstream: Flow<SerialContentManager.ManagerState>,
    private val videoId: String,
) : Flow<SerialContentManager.ManagerState> {

    override suspend fun collect(collector: FlowCollector<SerialContentManager.ManagerState>) {
        // A new collector wrapper is built for each collect call, so separate collections share no
        // state.
        upstream.collect(PlayerPresenterIsSerialContentAvailableFilterCollector(collector, videoId))
    }
}
