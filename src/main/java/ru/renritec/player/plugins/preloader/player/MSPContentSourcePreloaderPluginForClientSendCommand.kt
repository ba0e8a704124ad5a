package ru.renritec.player.plugins.preloader.player

import android.os.Bundle

/**
 * Suspending, so it must be called from a coroutine; the command goes to the media session host.
 */
private suspend fun MSPContentSourcePreloaderPluginForClient.sendCommand(command: String, args: Bundle) {
    mediaSession().host.sendCommand(command, args)
}
