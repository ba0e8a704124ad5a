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
    fun initPlugins(player: MediaSessionPlayer) {
        playerPlugins.forEach { addPlugin(it) }
        getClientPlugins().forEach { it.init(player) }
    }

    /**
     * Every client plugin receives every command; filtering by getSupportedCommands happens inside
     * onCustomCommand, so several plugins may handle one action.
     */
    fun handleSessionCommand(command: SessionCommand) {
        getClientPlugins().forEach {
            it.onCustomCommand(command.customAction, command.customExtras)
        }
    }
}
