/*
 * Client plugin for the preloader whose only member is a private suspending wrapper that sends a
 * session command inside a coroutine scope.
 */
package ru.renritec.player.plugins.preloader.player

import android.os.Bundle
import kotlinx.coroutines.coroutineScope
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

internal class ContentSourcePreloaderPluginForClient : MediaSessionPlayerClientPlugin() {
    private suspend fun sendCommand(command: String, args: Bundle) = coroutineScope {
        player.sendCommand(command, args)
    }
}
