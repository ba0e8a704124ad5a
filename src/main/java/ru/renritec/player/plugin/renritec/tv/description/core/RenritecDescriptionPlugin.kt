/*
 * Registers the description logic with the media session player only on the client side. Each
 * client plugin it creates wraps the same shared controller, and no service plugin is created.
 */
package ru.renritec.player.plugin.renritec.tv.description.core

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

internal class RenritecDescriptionPlugin(
    private val controller: RenritecDescriptionController
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        RenritecDescriptionPluginForClient(controller)

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
