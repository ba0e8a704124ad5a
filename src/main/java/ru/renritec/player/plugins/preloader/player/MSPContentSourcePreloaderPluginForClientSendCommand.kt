/*
 * Forwards a named command and its argument bundle straight to the plugin's player.
 */
package ru.renritec.player.plugins.preloader.player

import android.os.Bundle

private suspend fun ContentSourcePreloaderPluginForClient.sendCommand(command: String, args: Bundle) {
    player.sendCommand(command, args)
}
