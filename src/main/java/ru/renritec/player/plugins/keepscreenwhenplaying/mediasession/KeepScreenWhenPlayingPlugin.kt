/*
 * Registers keep-screen behaviour as a media session plugin. The client side gets a player
 * listener wired to the shared KeepScreenManager.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.mediasession

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugins.keepscreenwhenplaying.core.KeepScreenManager

object KeepScreenWhenPlayingPlugin : MediaSessionPlayerPlugin {
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return KeepScreenWhenPlayingPluginForClient(KeepScreenManager.instance)
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        // There is no service plugin, so screen control comes only from client-side player
        // callbacks.
        return null
    }
}
