/*
 * Emits one Boolean per incoming state, telling whether its serial content is Available.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

class PlayerPresenterIsSerialContentAvailableMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast expects ManagerState values; anything else throws ClassCastException.
        val state = value as SerialContentManager.ManagerState
        // Repeated equal results are emitted again, since nothing here suppresses duplicates; a
        // state with any non-Available status yields false.
        collector.emit(state.serialContent.contentStatus == SerialContent.SerialContentStatus.Available)
    }
}
