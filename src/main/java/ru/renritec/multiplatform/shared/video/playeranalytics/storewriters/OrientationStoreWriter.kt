/*
 * Turns source events into orientation parameters for the shared storage. Only a VideoStarted
 * event reads the orientation from the Koin-injected provider and hands it to handleOrientation,
 * and all other events are ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.OrientationProvider
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam

class OrientationStoreWriter : StoreWriter(), KoinComponent {

/**
 * Koin's inject is lazy, so the provider is first resolved when a VideoStarted event arrives.
 */
val orientationProvider by inject<OrientationProvider>()

    override fun processEvent(event: SourceEvent) {
    // This when has no else branch, so any event other than VideoStarted does nothing.
    when (event) {
        is PlayerSourceEvents.VideoStarted -> {
            handleOrientation(orientation = orientationProvider.orientation)
        }
    }
}

    fun handleOrientation(orientation: StatParam.Orientation) {
        getParametersStorage()
    }
}
