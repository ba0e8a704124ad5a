/*
 * Forwards a value to the downstream collector only when it belongs to the given video and is not
 * mid-load; other values are dropped.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager

class PlayerPresenterIsSerialContentAvailableFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val videoId: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values are cast to ManagerState, so any other type throws ClassCastException here.
        val state = value as SerialContentManager.ManagerState
        // For example, a state for the same video with isLoadingSerialContent true is skipped
        // until a later non-loading state arrives.
        if (state.currentVideoId == videoId && !state.isLoadingSerialContent) {
            collector.emit(value)
        }
    }
}
