/*
 * Stores or clears the bound ExoPlayer in the player repository that setAdvertSupportIfPossible
 * reads. Both calls are ignored while the SDK is disabled.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import androidx.media3.exoplayer.ExoPlayer
import ru.renritec.adsdk.api.player.AdSdkPlayerApi
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerMutableRepository

internal class AdSdkPlayerViewModel : AdSdkPlayerApi {

    /**
     * Resolved lazily from Di on the first bind or unbind that passes the enabled check.
     */
    private val playerRepository: PlayerMutableRepository by lazy { Di.Repository.playerRepository }

    /**
     * Привязать плеер. Повторный вызов заменит текущий плеер.
     */
    override fun bind(player: ExoPlayer) {
        if (!AdSdk.isEnabled()) {
            Logger.debug { "bind: sdk disabled" }
            return
        }
        // Replaces any player bound earlier.
        playerRepository.setPlayer(player = player)
    }

    /**
     * Отвязать текущий проигрыватель.
     */
    override fun unbind() {
        if (!AdSdk.isEnabled()) {
            Logger.debug { "unbind: sdk disabled" }
            return
        }
        unbindPlayerInternal()
    }

    private fun unbindPlayerInternal() {
        // Storing null leaves no player, so later media items get no ads configuration.
        playerRepository.setPlayer(player = null)
    }
}
