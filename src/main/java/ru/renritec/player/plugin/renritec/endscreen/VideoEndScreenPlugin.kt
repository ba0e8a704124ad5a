// The phone player's end screen plugin pair, written from the phone session player's builder (Mplayer2GraphModule).
package ru.renritec.player.plugin.renritec.endscreen

import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.service.VideoEndScreenServicePlugin

/** The phone's end screen: its client half shows the end screen; the service half is the TV's (the same commands). */
public class VideoEndScreenPlugin(
    private val autoPlayManager: AutoplayManager,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin = VideoEndScreenClientPlugin(autoPlayManager)

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin = VideoEndScreenServicePlugin()
}
