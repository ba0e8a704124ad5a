/*
 * Exposes a client-side media session plugin that hands the player to the background playback
 * manager on init and forwards player visibility changes to it; its enabled flag is read straight
 * from that manager.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.backgroundplayback.presentation.RenritecBackgroundPlaybackManager

class RenritecBackgroundPlaybackPluginForClient : MediaSessionPlayerClientPlugin() {

    /**
     * Must be assigned before onInit, onPlayerVisibilityChanged or isBackgroundPlaybackEnabled is
     * used, or Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var backgroundPlaybackManager: RenritecBackgroundPlaybackManager

    val isBackgroundPlaybackEnabled: StateFlow<Boolean>
        get() = backgroundPlaybackManager.enabledState

    override fun onInit(player: MediaSessionPlayer) {
        backgroundPlaybackManager.startProcessHandlingBackgroundPlayback(player)
    }

    fun onPlayerVisibilityChanged(isPlayerVisible: Boolean) {
        backgroundPlaybackManager.handlePlayerVisibilityChanged(isPlayerVisible)
    }

}
