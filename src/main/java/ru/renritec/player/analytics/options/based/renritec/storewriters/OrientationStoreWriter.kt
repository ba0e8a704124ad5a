/*
 * Keeps the stored orientation parameter current from two triggers. Each value on the provider's
 * orientation flow is written unless picture-in-picture mode is active when it arrives, and an
 * AutoPlayChanged event writes the orientation read directly from the provider.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters

import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import eventsource.PlayerEvents
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pip.PipModeProvider
import ru.renritec.player.analytics.options.based.renritec.providers.orientation.OrientationProvider
import storage.ParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter

internal class OrientationStoreWriter(
    scope: CoroutineScope,
    parametersStorage: ParametersStorage,
    private val pipModeProvider: PipModeProvider,
    private val orientationProvider: OrientationProvider
) : StoreWriter(parametersStorage) {
    /**
     * Values dropped during picture-in-picture are not written later, so the stored value stays at
     * the last non-PiP orientation until a new emission or an AutoPlayChanged event arrives.
     */
    init {
        orientationProvider
            .orientationFlow
            .filterNot { pipModeProvider.isInPipMode() }
            .onEach(::handleOrientation)
            .launchIn(scope)
    }

    /**
     * Reads the current orientation instead of a flow value and does not check picture-in-picture
     * mode.
     */
    override fun handleEvent(event: SourceEvent) {
        if (event is PlayerEvents.AutoPlayChanged) {
            val orientation = orientationProvider.orientation
            parametersStorage.storeOrientation(orientation)
        }

    }

    private fun handleOrientation(orientation: RenritecAccumulativeParam.Orientation) {
        parametersStorage.storeOrientation(orientation)
    }
}
