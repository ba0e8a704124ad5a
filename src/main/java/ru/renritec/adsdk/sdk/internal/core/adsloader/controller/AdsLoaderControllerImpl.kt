/*
 * Keeps one ads loader bound to the player currently held by the player repository. A collector
 * started in init watches that StateFlow. On each change it drops the old proxy and kills the old
 * loader, then builds a RenritecAdsLoaderImpl for the new player and wraps it in an
 * AdsLoaderProxy. getAdsLoader hands out that proxy only when the player id in the ad tag URI
 * matches the current player's id.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.controller

import android.app.Application

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ads.AdsLoader

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import ru.renritec.adsdk.sdk.internal.common.clazz.base.SingleLaunchObject
import ru.renritec.adsdk.sdk.internal.common.clazz.getPlayerId
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.RenritecAdsLoaderImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di.RenritecAdsLoaderDi
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerRepository

internal class AdsLoaderControllerImpl(
    playerRepository: PlayerRepository,
    playerChangeListenDispatcher: CoroutineDispatcher,
    private val applicationRef: AtomicReference<Application>,
) : AdsLoaderController {
    private val scope = CoroutineScope(SupervisorJob())
    private val currentPlayerFlow: StateFlow<ExoPlayer?> = playerRepository.currentPlayerFlow
    private var adsLoaderProxy: AdsLoaderProxy? = null
    private var renritecAdsLoader: SingleLaunchObject? = null

    init {
        // onPlayerChanged always runs on the supplied dispatcher. StateFlow delivers its current
        // value first, so a player that is already set is picked up at once.
        scope.launch(playerChangeListenDispatcher) {
            currentPlayerFlow.collect {
                onPlayerChanged(it)
            }
        }
    }

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        val currentPlayer = currentPlayerFlow.value
        if (currentPlayer == null) {
            Logger.e(TAG) { "сначала установите плеер" }
            return null
        }
        val currentPlayerId = currentPlayer.getPlayerId()
        val playerIdForRequest = adsConfiguration.adTagUri.getPlayerId()
        // The proxy can still be null here if onPlayerChanged has not yet run for this player or
        // no Application was available.
        return if (playerIdForRequest == currentPlayerId) {
            adsLoaderProxy
        } else {
            Logger.e(TAG) {
                "целевой плеер ($playerIdForRequest)" +
                    " не совпадает с текущим ($currentPlayerId)"
            }
            null
        }
    }

    private fun onPlayerChanged(player: ExoPlayer?) {
        Logger.d(TAG) { "плеер установлен: $player" }
        // The old proxy is released first, so a proxy handed out earlier stops forwarding calls to
        // a loader that is about to be killed.
        adsLoaderProxy?.release()
        adsLoaderProxy = null
        renritecAdsLoader?.kill()
        renritecAdsLoader = null

        if (player == null) return
        // With no Application, no loader is created and both fields stay null until the next
        // player change.
        val app = applicationRef.get() ?: return
        val newRenritecDi = RenritecAdsLoaderDi(player, app)
        val newRenritecAdsLoader = RenritecAdsLoaderImpl(newRenritecDi)
        adsLoaderProxy = AdsLoaderProxy(newRenritecAdsLoader)
        // launch runs before the loader is stored, so renritecAdsLoader only ever holds a started
        // loader.
        newRenritecAdsLoader.launch()
        renritecAdsLoader = newRenritecAdsLoader
    }

    private companion object {
        const val TAG = "AdsLoaderController"
    }
}
