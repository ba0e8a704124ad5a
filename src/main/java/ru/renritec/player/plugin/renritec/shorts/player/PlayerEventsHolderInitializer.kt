package ru.renritec.player.plugin.renritec.shorts.player

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder

/**
 * The shorts content plugin's lazy events holder (written from its call): the events holder of the
 * player the plugin was initialised with, null when the player has none.
 */
internal class PlayerEventsHolderInitializer(
    private val plugin: MediaSessionPlayerClientPlugin,
) : () -> RenritecPlayerEventsHolder? {
    override fun invoke(): RenritecPlayerEventsHolder? = plugin.player.playerEventsHolder()
}
