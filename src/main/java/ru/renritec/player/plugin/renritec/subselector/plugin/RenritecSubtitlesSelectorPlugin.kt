/*
 * Registers the subtitles selector with the player's plugin system as a client-only plugin. Each
 * createClientPlugin call builds a new client instance that shares the injected resources, submenu
 * and notification managers. createServicePlugin returns null, so nothing is added on the service
 * side.
 */
package ru.renritec.player.plugin.renritec.subselector.plugin

import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

class RenritecSubtitlesSelectorPlugin(
    private val resourcesProvider: ResourcesProvider,
    private val submenuManager: SubmenuManager,
    private val popupNotificationManager: PopupNotificationManager
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecSubtitlesSelectorPluginForClient(submenuManager, resourcesProvider, popupNotificationManager)
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return null
    }
}
