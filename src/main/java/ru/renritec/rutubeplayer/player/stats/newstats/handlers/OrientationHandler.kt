/*
 * Records screen orientation during playback into the stat parameter storage. A change is stored
 * only between OnReadyToPlay and OnPlayerStop, and only while picture-in-picture is off. Each
 * heartbeat interval start writes the last known orientation again, and the first interval reads
 * it fresh from the provider unless PiP is active. The three flows update shared fields without
 * locking.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.providers.OrientationProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

class OrientationHandler(
    scope: CoroutineScope,
    playerEventsNotifier: PlayerEventsNotifier,
    pipModeProvider: PipModeProvider,
    private val paramsStorage: StatParametersStorage,
    private val orientationProvider: OrientationProvider
) : StatHandler(scope) {

    /**
     * Starts as Undefined, so the first real orientation seen during playback counts as a change
     * and is stored.
     */
    private var prevOrientation: StatParam.Orientation = StatParam.Orientation.Undefined
    private var isVideoActive = false
    private var isPipActive = false

    init {
        orientationProvider.orientationFlow.onEach(::handleOrientation).launchIn(scope)

        playerEventsNotifier.eventFlow.onEach {
            if (it is PlayerNotifierEvent.OnReadyToPlay) {
                isVideoActive = true
            } else if (it is PlayerNotifierEvent.OnPlayerStop) {
                isVideoActive = false
            }
        }.launchIn(scope)

        pipModeProvider.isPipModeFlow().onEach {
            isPipActive = it
        }.launchIn(scope)
    }

    override suspend fun onHbIntervalStarted(isFirstInterval: Boolean) {
        // In PiP the first interval keeps the earlier value, for example Undefined if nothing was
        // seen yet.
        if (isFirstInterval && !isPipActive) {
            prevOrientation = orientationProvider.orientation
        }
        paramsStorage.put(prevOrientation)
    }

    private suspend fun handleOrientation(orientation: StatParam.Orientation) {
        if (!isPipActive && isVideoActive && orientation != prevOrientation) {
            prevOrientation = orientation
            paramsStorage.put(orientation)
        }
    }

}
