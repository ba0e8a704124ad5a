package ru.renritec.player.mediasession.plugins.utils

import androidx.media3.session.SessionCommand
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

internal class PlayerPluginsManagerForClient(private val playerPlugins: Set<MediaSessionPlayerPlugin>) :
    PlayerPluginsManager(managingType = PlayerPluginsManager.ManagingType.CLIENT) {

    /**
     * Every plugin is added before any init runs.
     */
    fun initPlugins(mediaSessionPlayer: MediaSessionPlayer) {
        playerPlugins.forEach { addPlugin(it) }
        clientPlugins.forEach { it.init(mediaSessionPlayer) }
    }

    /**
     * Every client plugin receives every command; filtering by supportedCommands happens inside
     * onCustomCommand, so several plugins may handle one action.
     */
    fun handleSessionCommand(command: SessionCommand) {
        clientPlugins.forEach {
            it.onCustomCommand(command.customAction, command.customExtras)
        }
    }
}
