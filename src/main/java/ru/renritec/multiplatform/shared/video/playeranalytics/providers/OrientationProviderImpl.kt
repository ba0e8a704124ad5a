/*
 * Implements the orientation provider and keeps a shared flow of orientation values. Values are
 * emitted into it from a coroutine on the default dispatcher.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam

class OrientationProviderImpl : OrientationProvider {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value is dropped when there are none.
     */
    private val internalOrientationFlow = MutableSharedFlow<StatParam.Orientation>()

    override val orientation: StatParam.Orientation
        get() = throw NotImplementedError("Подключить [video_data]")

    // Публикует ориентацию в поток в отдельной корутине
    private fun pushOrientation(orientation: StatParam.Orientation) {
        // Launching lets the non-suspending caller return without waiting for the suspending emit.
        CoroutineScope(Dispatchers.Default).launch {
            internalOrientationFlow.emit(orientation)
        }
    }
}
