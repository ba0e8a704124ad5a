/*
 * Registers speed selection as a player plugin with a client part only. Each request for a client
 * plugin gets a new instance that receives the shared resources provider and submenu manager.
 */
package ru.renritec.player.plugin.renritec.speedselector.plugin

import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

/**
 * Сервисно-клиентский плагин для выбора скорости видео.
 */
class RenritecSpeedSelectorPlugin(
    private val resourcesProvider: ResourcesProvider,
    private val submenuManager: SubmenuManager,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecSpeedSelectorPluginForClient(
            submenuManager = submenuManager,
            resourcesProvider = resourcesProvider
        )
    }

    /**
     * Returning null means no plugin is created on the service side.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
