/*
 * Supplies the client and service halves of the live-state plugin to the media session. Each
 * createClientPlugin call builds a new client plugin. Every service plugin receives the same
 * RenritecLoadControl held in loadControl, so the buffering-on-pause switch set by any service
 * plugin acts on that single instance.
 */
package ru.renritec.player.plugin.renritec.live

import androidx.media3.exoplayer.LoadControl

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.live.player.RenritecLoadControl
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForService

/**
 * Плагин для отслеживания live-состояния проигрываемого контента.
 */
class RenritecPlayerLivePlugin : MediaSessionPlayerPlugin {
    private val loadControl: LoadControl = RenritecLoadControl()

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecPlayerLivePluginForClient()
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        // This cast always succeeds because the field is built as RenritecLoadControl.
        return RenritecPlayerLivePluginForService(loadControl as RenritecLoadControl)
    }

    companion object
}
