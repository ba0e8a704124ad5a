/*
 * Registers automatic video-progress updating as a media-session player plugin that has only a
 * client-side part. The plugin hands the shared progress manager to each client plugin it creates.
 */
package ru.renritec.player.plugin.renritec.video.progress.player

import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

class RenritecAutoUpdateVideoProgressPlugin(
    private val videoProgressManager: VideoProgressManager,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecAutoUpdateVideoProgressPluginForClient(videoProgressManager)
    }

    /**
     * Returning null means this feature supplies no service-side plugin.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return null
    }
}
