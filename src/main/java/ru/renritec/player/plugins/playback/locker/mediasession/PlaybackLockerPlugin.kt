/*
 * Singleton plugin that hands the media session a new lock client plugin and a new service plugin
 * on each create call, pairing the two sides.
 */
package ru.renritec.player.plugins.playback.locker.mediasession

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

public object PlaybackLockerPlugin : MediaSessionPlayerPlugin {
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin = PlaybackLockerPluginForClient()
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin = PlaybackLockerPluginForService()
}
