/*
 * Factory that gives the player a client-side component for serial content, built around the
 * SerialContentManager it receives, and no service-side component.
 */
package ru.renritec.player.plugin.renritec.serialcontent

import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.serialcontent.player.SerialContentPluginForClient

/**
 * Плагин, обеспечивающий воспроизведение различного функционала для сериального контента.
 *
 * @property serialContentManager Управляет сериальным контентом.
 */
internal class SerialContentPlugin(
    private val serialContentManager: SerialContentManager,
) : MediaSessionPlayerPlugin {

    /**
     * Each call creates a new client component that shares the same manager instance.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        SerialContentPluginForClient(serialContentManager)

    /**
     * Null means nothing runs on the service side.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
