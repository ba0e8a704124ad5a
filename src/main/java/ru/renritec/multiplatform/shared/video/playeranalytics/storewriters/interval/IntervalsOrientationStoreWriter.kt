/*
 * Reacts to the start of a stat interval by reading the current orientation from the injected
 * OrientationProvider and passing it to handleOrientation, which reaches the parameters storage
 * through the StoreWriter base. Every other SourceEvent is ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.IntervalsStatEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.OrientationProvider
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam
import ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.StoreWriter

internal class IntervalsOrientationStoreWriter : StoreWriter(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so the provider must be registered before the
     * first IntervalStarted event arrives.
     */
    private val orientationProvider by inject<OrientationProvider>()

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is IntervalsStatEvent.IntervalStarted -> {
                handleOrientation(orientationProvider.orientation)
            }

            else -> Unit
        }
    }

    private fun handleOrientation(orientation: StatParam.Orientation) {
        getParametersStorage()
    }

}
