/*
 * Wraps an AdsLoader so that it can be cut off. release drops the inner reference without
 * releasing the wrapped loader, and from then on every forwarded call does nothing. Shutting down
 * the wrapped loader is left to its owner.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.controller

import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import java.io.IOException

import ru.renritec.adsdk.sdk.internal.common.log.Logger

internal class AdsLoaderProxy(adsLoader: AdsLoader) : AdsLoader {
    /**
     * Volatile, so a release on one thread is seen by calls that arrive on another thread.
     */
    @Volatile
    private var adsLoader: AdsLoader? = adsLoader

    init {
        Logger.d(TAG) { "создан" }
    }

    /**
     * Only the reference is cleared. Later calls find null through the safe call and return
     * without doing anything.
     */
    override fun release() {
        adsLoader = null
        Logger.d(TAG) { "релизнут" }
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        adsLoader?.start(
            adsMediaSource,
            adTagDataSpec,
            adsId,
            adViewProvider,
            eventListener
        )
    }

    override fun setPlayer(player: Player?) {
        adsLoader?.setPlayer(player)
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        adsLoader?.stop(adsMediaSource, eventListener)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        // типы контента здесь не передаются дальше
    }

    override fun handlePrepareComplete(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int
    ) {
        adsLoader?.handlePrepareComplete(adsMediaSource, adGroupIndex, adIndexInAdGroup)
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        // The IOException is passed on unchanged while the loader is held. After release the error
        // is silently dropped.
        adsLoader?.handlePrepareError(adsMediaSource, adGroupIndex, adIndexInAdGroup, exception)
    }

    private companion object {
        const val TAG = "AdsLoaderProxy"
    }
}
