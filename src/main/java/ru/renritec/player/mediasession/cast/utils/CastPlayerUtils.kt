/*
 * Stops casting on the client through the first cast controller plugin attached to the player. The
 * lookup property raises an error if no such plugin is attached.
 */
package ru.renritec.player.mediasession.cast.utils

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.cast.plugin.CastControllerPluginForClient
import ru.renritec.player.merging.cast.utils.isCasting

/**
 * Получить на клиенте расширение [CastControllerPluginForClient]
 */
internal val MediaSessionPlayer.requiredCastController: CastControllerPluginForClient
    get() = plugins.firstNotNullOfOrNull { it as? CastControllerPluginForClient }
        ?: error("${CastControllerPluginForClient::class.java} plugin not attached to the player")

/**
 * Остановить каст на клиенте
 */
fun MediaSessionPlayer.stopCasting() {
    // Casting is checked first, so a player without the plugin only throws while it is casting.
    if (isCasting) {
        requiredCastController.stopCasting()
    }
}
