/*
 * Factory that gives the media session player a client-side component for choosing video quality.
 * Each createClientPlugin call passes the submenu manager and both resource providers it was built
 * with to a new RenritecQualitySelectorPluginForClient. It offers no service-side component.
 */
package ru.renritec.player.plugin.renritec.qualityselector.plugin

import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

/**
 * Плагин, добавляющий возможность выбрать качество воспроизведения видео.
 */
class RenritecQualitySelectorPlugin(
    private val resourcesProvider: ResourcesProvider,
    private val submenuManager: SubmenuManager,
    private val multiplatformResourcesProvider: ru.renritec.multiplatform.core.resources.ResourcesProvider,
) : MediaSessionPlayerPlugin {

    /**
     * A new client instance is built on each call; nothing is cached here.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        RenritecQualitySelectorPluginForClient(
            submenuManager = submenuManager,
            resourcesProvider = resourcesProvider,
            multiplatformResourcesProvider = multiplatformResourcesProvider,
        )

    /**
     * Null means this plugin has no service-side part.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
