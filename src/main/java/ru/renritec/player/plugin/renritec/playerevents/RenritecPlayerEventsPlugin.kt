/*
 * Supplies the player-events plugin pair for the media session. createServicePlugin builds the
 * listener that pushes playback events into the holder. createClientPlugin builds the plugin that
 * the playerEventsHolder extension looks up. Both are given the same RenritecPlayerEventsHolder,
 * only the client one gets the PageLoadIdHolder, and each call returns a new object.
 */
package ru.renritec.player.plugin.renritec.playerevents

import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForService

class RenritecPlayerEventsPlugin(
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val pageLoadIdHolder: PageLoadIdHolder
) : MediaSessionPlayerPlugin {
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        return RenritecPlayerEventPluginForService(playerEventsHolder)
    }

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecPlayerEventPluginForClient(playerEventsHolder, pageLoadIdHolder)
    }
}
