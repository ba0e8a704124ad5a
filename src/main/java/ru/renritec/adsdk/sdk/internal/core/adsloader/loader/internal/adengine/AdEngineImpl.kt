/*
 * Runs the ads for one video by wrapping an AdEngineFSM. Calls to activate, deactivate, load
 * results and kill are passed to the state machine unchanged. As the machine's listener, this
 * class turns its playback-state updates and its completion into AdEngineEvents. Each event
 * carries the engine's videoId and goes onto the outgoing ad engine bus.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine

import android.app.Application

import androidx.media3.common.AdPlaybackState
import androidx.media3.exoplayer.ExoPlayer

import ru.renritec.adsdk.sdk.internal.common.clazz.base.KillableObject
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineCompletedEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineUpdateAdPlaybackStateEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.AdEngineFSM
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3LoadResultEvent

@OptIn(ExperimentalStdlibApi::class)
internal class AdEngineImpl(
    override val videoId: VideoId,
    application: Application,
    player: ExoPlayer,
    advertItemPlaylist: Array<AdvertItem>,
    initialAdPlaybackState: AdPlaybackState,
    private val adEngineEventBusTx: EventBusTx<AdEngineEvent>,
) : KillableObject(),
    AdEngine,
    AdEngineFSM.Listener {

    override val tag = "[$videoId] AdEngine"

    /**
     * Shares this engine's tag, so the state machine's log lines use the same per-video prefix.
     * The listener is registered in apply, during construction, before any activate or load result
     * can reach the machine.
     */
    private val fsm = AdEngineFSM(
        tag = tag,
        videoId = videoId,
        initialAdPlaybackState = initialAdPlaybackState,
        application = application,
        player = player,
        advertItemPlaylist = advertItemPlaylist,
    ).apply {
        setListener(this@AdEngineImpl)
    }

    override fun activate() {
        fsm.activate()
    }

    override fun deactivate() {
        fsm.deactivate()
    }

    override fun media3LoadResultEventReceived(event: Media3LoadResultEvent) {
        fsm.media3LoadResultEventReceived(event)
    }

    override fun onKill() {
        fsm.kill()
    }

    /**
     * Each AdPlaybackState the state machine produces goes out as an update event for this video.
     */
    override fun updatePlaybackState(adPlaybackState: AdPlaybackState) {
        emitOutside(
            AdEngineUpdateAdPlaybackStateEvent(
                videoId = videoId,
                adPlaybackState = adPlaybackState,
            )
        )
    }

    /**
     * Sends a completion event for this video once the state machine reports that it is done.
     */
    override fun onCompleted() {
        Logger.d(tag, "onCompleted")
        emitOutside(
            AdEngineCompletedEvent(
                videoId = videoId,
            )
        )
    }

    private fun emitOutside(event: AdEngineEvent) {
        adEngineEventBusTx.emit(event)
    }

}
