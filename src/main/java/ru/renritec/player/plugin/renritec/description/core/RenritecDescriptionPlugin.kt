// Written from its callers (the phone player's builder and its plugin lookups), as the TV's description plugin is:
// the phone description plugin, whose client half loads the open video's description.
package ru.renritec.player.plugin.renritec.description.core

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

class RenritecDescriptionPlugin(val descriptionController: RenritecDescriptionController) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin = RenritecDescriptionPluginForClient(descriptionController)

    /** The description is loaded by the client only. */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
