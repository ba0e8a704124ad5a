/*
 * Connects the end screen feature to the media session player by creating its client-side and
 * service-side plugins. The autoplay and submenu managers given to the constructor are passed on
 * to every client plugin it creates. The service plugin is built with no arguments.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen

import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.service.VideoEndScreenServicePlugin

/**
 * Endscreen feature
 *
 * @param autoPlayManager autoplayManager
 */
public class VideoEndScreenPlugin(
    private val autoPlayManager: AutoplayManager,
    private val submenuManager: SubmenuManager,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        VideoEndScreenClientPlugin(autoPlayManager, submenuManager)

    /**
     * The service plugin gets neither manager, so this class shares no state between the two
     * plugins.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin =
        VideoEndScreenServicePlugin()

    companion object
}
