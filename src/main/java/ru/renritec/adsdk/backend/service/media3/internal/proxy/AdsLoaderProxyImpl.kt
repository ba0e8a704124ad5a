/*
 * Implements the Media3 AdsLoader by forwarding each ads media source to a connected
 * AdsLoaderProxyTarget, keyed by the VideoId taken from the ad tag URI. start records the source's
 * VideoId and attaches the player's event listener to the target. stop, handlePrepareComplete and
 * handlePrepareError look the source up in that map to reach the same VideoId. Without a target or
 * a VideoId, start hands the listener a fork of noTargetAdState instead. connect and disconnect
 * swap the target under the write lock, and disconnect also forgets every recorded source.
 */
package ru.renritec.adsdk.backend.service.media3.internal.proxy

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.renritec.adsdk.common.clazz.lightweight.id.PlayerId
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.fork
import ru.renritec.adsdk.common.util.AdsUriUtils

@UnstableApi
internal class AdsLoaderProxyImpl(
    playerId: PlayerId,
    private val noTargetAdState: AdPlaybackState = AdPlaybackStateUtils.NO_AD_STATE.fork(),
) : AdsLoaderProxy {
    private val tag = "AdsLoaderProxy[${playerId}]"

    private val modifyGuard = ReentrantReadWriteLock()
    private var target: AdsLoaderProxyTarget? = null

    /**
     * Filled by start and emptied by stop and disconnect; a source absent here makes the other
     * callbacks return without reaching the target.
     */
    private val videoIdByMediaSource = HashMap<AdsMediaSource, VideoId>()

    init {
        AdSdkLogger.v(this.tag, "создан")
    }

    override fun connect(target: AdsLoaderProxyTarget) {
        this.modifyGuard.write {
            this.target = target
        }
        AdSdkLogger.v(this.tag + " -+-> " + target)
    }

    override fun disconnect() {
        val oldTarget: AdsLoaderProxyTarget?
        this.modifyGuard.write {
            oldTarget = this.target
            this.target = null
            // Because the map is cleared here, a stop that arrives after a reconnect finds no
            // entry and detaches nothing for sources started under the old target.
            this.videoIdByMediaSource.clear()
        }
        AdSdkLogger.v(this.tag + " -X-> " + oldTarget)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        // без реализации
    }

    /**
     * The player and release calls are ignored; this class holds no player reference.
     */
    override fun setPlayer(player: Player?) {}

    override fun release() {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // This is checked before the target, so an unrecognised ad tag URI gets the no-ads state
        // even when a target is connected.
        val videoId = AdsUriUtils.extractVideoId(adTagDataSpec.uri)
        if (videoId == null) {
            AdSdkLogger.w(this.tag, "start - неизвестный videoId, отдаю стейт без рекламы")
            eventListener.onAdPlaybackState(this.noTargetAdState.fork())
            return
        }

        // The read lock keeps disconnect from replacing the target or clearing the map while this
        // call uses them.
        this.modifyGuard.read {
            val tg = this.target
            if (tg == null) {
                AdSdkLogger.v(this.tag, "start - нет таргета, отдаю стейт без рекламы")
                eventListener.onAdPlaybackState(this.noTargetAdState.fork())
                return
            }

            videoIdByMediaSource[adsMediaSource] = videoId

            tg.attachMedia3Api(videoId, eventListener)
        }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        this.modifyGuard.read {
            val tg = this.target
            if (tg == null) {
                AdSdkLogger.v(this.tag, "stop - нет таргета, ничего не делаю")
                return
            }

            // A source that was never started, or was already stopped, returns here with no detach
            // call.
            val videoId = videoIdByMediaSource.remove(adsMediaSource) ?: return

            tg.detachMedia3Api(videoId, eventListener)
        }
    }

    override fun handlePrepareComplete(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
    ) {
        this.modifyGuard.read {
            val tg = this.target ?: return

            val videoId = videoIdByMediaSource[adsMediaSource] ?: return

            // The raw Media3 indices are wrapped: the group index goes through
            // PlayerAdGroupIndex.fromRawInt and the ad position goes into AdBreakIndex.
            tg.onAdBreakPrepareSuccess(
                videoId = videoId,
                adGroupIndex = PlayerAdGroupIndex.fromRawInt(adGroupIndex),
                adBreakIndex = AdBreakIndex(adIndexInAdGroup),
            )
        }
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    ) {
        this.modifyGuard.read {
            // These are the same lookups as the success path; with no target or an unknown source,
            // the IOException is dropped.
            val tg = this.target ?: return

            val videoId = videoIdByMediaSource[adsMediaSource] ?: return

            tg.onAdBreakPrepareFail(
                videoId = videoId,
                adGroupIndex = PlayerAdGroupIndex.fromRawInt(adGroupIndex),
                adBreakIndex = AdBreakIndex(adIndexInAdGroup),
                exception = exception
            )
        }
    }


}
