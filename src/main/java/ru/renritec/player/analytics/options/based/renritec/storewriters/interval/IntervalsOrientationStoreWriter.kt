/*
 * Forwards orientation changes to intervalsReactionsManager from two sources. One is each
 * orientation flow emission, collected in the given scope from construction onward and dropped
 * while picture-in-picture is on. The other is a one-off snapshot of the current orientation taken
 * whenever an interval starts.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters.interval

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.analytics.options.based.Event
import ru.renritec.player.analytics.options.based.ParametersStorage
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import ru.renritec.player.analytics.options.based.renritec.events.IntervalEvent
import ru.renritec.player.analytics.options.based.renritec.providers.orientation.OrientationProvider
import ru.renritec.player.analytics.options.based.renritec.providers.pipmode.PipModeProvider
import ru.renritec.player.analytics.options.based.renritec.storewriters.StoreWriter

class IntervalsOrientationStoreWriter(
    scope: CoroutineScope,
    parametersStorage: ParametersStorage,
    private val pipModeProvider: PipModeProvider,
    private val orientationProvider: OrientationProvider,
) : StoreWriter(parametersStorage) {

    /**
     * Collection is launched at construction and lasts as long as the passed scope. The
     * picture-in-picture check is made for each emission, not once at subscription.
     */
    init {
        // Orientation changes are ignored while in picture-in-picture mode
        orientationProvider.orientationFlow.filterNot { pipModeProvider.isPipMode }
            .onEach(::handleOrientation).launchIn(scope)
    }

    override fun onEvent(event: Event) {
        // A new interval gets the current orientation even if it never changes during that
        // interval; this path does not consult pipModeProvider.
        if (event is IntervalEvent.Started) handleOrientation(orientationProvider.orientation)
    }

    private fun handleOrientation(orientation: RenritecAccumulativeParam.Orientation) {
        intervalsReactionsManager.onOrientation(orientation)
    }
}
