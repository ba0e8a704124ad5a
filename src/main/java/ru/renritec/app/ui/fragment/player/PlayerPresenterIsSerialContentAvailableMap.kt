/*
 * Turns each ManagerState into a Boolean that is true only when its serial content status is
 * Available, through a wrapping collector.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager

class PlayerPresenterIsSerialContentAvailableMap(
    private val upstream: Flow<SerialContentManager.ManagerState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is collected directly, so cancellation and errors pass straight through to the
        // caller.
        upstream.collect(PlayerPresenterIsSerialContentAvailableMapCollector(collector))
    }
}
