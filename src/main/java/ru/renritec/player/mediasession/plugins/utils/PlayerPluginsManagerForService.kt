/*
 * Routes a custom session command to the service plugin that declares it and runs that plugin's
 * suspending handler in playerScope, exposing the result as a Guava ListenableFuture.
 */
package ru.renritec.player.mediasession.plugins.utils

import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future

internal class PlayerPluginsManagerForService(
    private val playerScope: CoroutineScope
) : PlayerPluginsManager(ManagingType.SERVICE) {
    fun onReceiveCustomCommand(customCommand: SessionCommand): ListenableFuture<SessionResult>? {
        val servicePlugin = servicePlugins.find { it.supportedCommands.contains(customCommand) }
        if (servicePlugin != null) {
            return playerScope.future {
                servicePlugin.receiveCommand(
                    customCommand
                )
            }
        }
        // Null tells the caller that no plugin handles this command.
        return null
    }
}
