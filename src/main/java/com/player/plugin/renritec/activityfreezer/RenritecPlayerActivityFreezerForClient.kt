/*
 * Pauses playback and the end-screen autoplay countdown on freeze, then resumes both on unfreeze.
 * One flag records whether playback was active or about to start, so unfreeze restores only what
 * freeze stopped.
 */
package com.player.plugin.renritec.activityfreezer

import util.PluginMessages
import ru.renritec.player.core.plugin.ClientPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin

internal class RenritecPlayerActivityFreezerForClient : ClientPlugin() {

    /**
     * Resolved on the first freeze or unfreeze; throws IllegalStateException if no
     * VideoEndScreenClientPlugin is among the player's plugins.
     */
    private val endScreenPlugin by lazy {
        player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().firstOrNull()
            ?: error(
                PluginMessages.withClassName(
                    VideoEndScreenClientPlugin::class.java,
                    " plugin not attached to the player"
                )
            )
    }

    /**
     * Set by freeze when it stops playback or a pending start, and cleared only when unfreeze
     * restores it; repeated freezes leave it set.
     */
    private var isNeedRestorePlaying = false

    public fun freeze() {
        // логика паузы авто проигрывания плагина VideoEndScreenClientPlugin
        if (endScreenPlugin.stateHolder.state.value == VideoEndScreenClientPlugin.EndScreenState.AutoPlayScreen) {
            endScreenPlugin.autoPlay.pause()
        }

        if (player.isPlaying) {
            isNeedRestorePlaying = true
            player.pause()
        } else if (player.isLoading && player.wrapper.exoPlayer.playWhenReady) {
            isNeedRestorePlaying = true
            player.setPlayWhenReady(false)
        }
    }

    public fun unfreeze() {
        // логика resume авто проигрывания плагина VideoEndScreenClientPlugin
        if (endScreenPlugin.config.isEnabled &&
            endScreenPlugin.stateHolder.state.value == VideoEndScreenClientPlugin.EndScreenState.AutoPlayScreen
        ) {
            endScreenPlugin.autoPlay.resume()
        }

        if (isNeedRestorePlaying && !player.isPlaying) {
            isNeedRestorePlaying = false
            player.play()
        } else if (isNeedRestorePlaying && player.isLoading && !player.wrapper.exoPlayer.playWhenReady) {
            isNeedRestorePlaying = false
            player.setPlayWhenReady(true)
        }
    }
}
