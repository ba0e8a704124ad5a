package ru.renritec.player.mediasession.plugins.utils

import com.google.common.util.concurrent.ListenableFuture
import k3.Q5_2
import k3.T5_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future

internal class PlayerPluginsManagerForService(
    private val playerScope: CoroutineScope
) : PlayerPluginsManager(ManagingType.SERVICE) {
    /**
     * Because install refuses overlapping commands, at most one service plugin claims a command.
     * Null means no plugin handles it and no coroutine is started.
     */
    fun onReceiveCustomCommand(customCommand: Q5_2): ListenableFuture<T5_2>? {
        val servicePlugin = servicePlugins.find { it.commands.contains(customCommand) }
        if (servicePlugin != null) {
            // The handler runs in playerScope, so cancelling that scope cancels the returned
            // future.
            return playerScope.future {
                servicePlugin.onCustomCommand(
                    customCommand
                )
            }
        }
        return null
    }
}
