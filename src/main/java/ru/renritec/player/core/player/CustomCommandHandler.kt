package ru.renritec.player.core.player

import androidx.media3.session.SessionCommand
import ru.renritec.player.core.plugin.PlayerClientPlugin

// Forwards a custom session command to every attached plugin.
internal suspend fun CorePlayer.handleCustomCommand(command: SessionCommand) {
    // Plugins run one at a time, and a throwing plugin stops the rest.
    playerPlugins.forEach { plugin -> plugin.onCustomCommand(command.customAction, command.customExtras) }
}
