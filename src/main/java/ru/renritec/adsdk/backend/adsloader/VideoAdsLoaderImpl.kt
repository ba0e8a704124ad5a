/*
 * Connects an AdEngineFSM to listeners. turnOn activates the machine on the main thread, then
 * starts a collector in a private scope that turns each Finished status into an
 * AdsLoaderCompletedEvent on outputEventsFlow. turnOff and onKill both stop collection before
 * touching the machine.
 */
package ru.renritec.adsdk.backend.adsloader

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.adsdk.backend.adsloader.event.AdsLoaderEvent
import ru.renritec.adsdk.backend.adsloader.internal.AdEngineFSM
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.base.KillableObject
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

internal class VideoAdsLoaderImpl(
    override val videoId: VideoId,
    val adPlaylist: AdPlaylist,
    player: ExoPlayer,
    private val emitSelfEventsDispatcher: CoroutineDispatcher,
) : KillableObject(), VideoAdsLoader {

    /**
     * Has no replay or buffer, so an event emitted while nobody collects is dropped.
     */
    private val _outputEventsFlow = MutableSharedFlow<AdsLoaderEvent>()
    override val outputEventsFlow: SharedFlow<AdsLoaderEvent> = _outputEventsFlow.asSharedFlow()

    /**
     * Built on first access, usually inside turnOn on the main thread.
     */
    private val fsm: AdEngineFSM by lazy {
        AdEngineFSM(
            videoId = videoId,
            player = player,
            adPlaylist = adPlaylist
        )
    }

    /**
     * SupervisorJob keeps a failing collector from cancelling the scope, so turnOn can launch
     * again after turnOff.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    override val tag: String = "[$videoId] VideoAdsLoader"

    override fun turnOn() {
        // Blocks the caller until activation returns, so collection starts only after the machine
        // is active.
        runBlocking(Dispatchers.Main) {

            fsm.activate()

            scope.launch(emitSelfEventsDispatcher) {
                fsm.status.collect { status ->
                    when {
                        status is AdEngineFSM.Status.Finished -> {
                            // Skips the emission if this collector has already been cancelled.
                            if (isActive) {
                                _outputEventsFlow.emit(
                                    AdsLoaderEvent.AdsLoaderCompletedEvent(videoId.value)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun turnOff() {
        // Stops the collector first, so statuses reported during deactivation are not forwarded.
        scope.coroutineContext.cancelChildren()

        runBlocking(Dispatchers.Main) {
            fsm.deactivate()
        }
    }

    override fun onKill() {
        // A cancelled scope cannot run new coroutines, so turnOn after kill forwards nothing.
        scope.cancel()

        runBlocking(Dispatchers.Main) {
            fsm.kill()
        }
    }
}
