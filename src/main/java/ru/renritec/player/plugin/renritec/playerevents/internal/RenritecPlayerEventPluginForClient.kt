package ru.renritec.player.plugin.renritec.playerevents.internal

import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/**
 * The client half of the player events plugin: it hands the player's clients the events holder that the service half
 * fills (`MediaSessionPlayer.playerEventsHolder()`).
 */
internal class RenritecPlayerEventPluginForClient(
    val playerEventsHolder: RenritecPlayerEventsHolder,
    val pageLoadIdHolder: PageLoadIdHolder,
) : MediaSessionPlayerClientPlugin()
