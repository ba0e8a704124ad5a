/*
 * Plugin factory for live-stream handling: it creates a fresh client plugin on each call and gives
 * every service plugin the same shared load control.
 */
package com.player.plugin.renritec.live

import androidx.media3.exoplayer.LoadControl
import com.player.plugin.renritec.live.player.RenritecLoadControl
import com.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient
import com.player.plugin.renritec.live.player.RenritecPlayerLivePluginForService
import ru.renritec.player.core.plugin.ClientPlugin
import ru.renritec.player.core.plugin.PluginFactory
import ru.renritec.player.core.plugin.ServicePlugin

public class RenritecPlayerLivePlugin : PluginFactory {

    /**
     * There is one instance per factory, and the cast below always succeeds because the instance
     * is built as a RenritecLoadControl.
     */
    public val loadControl: LoadControl = RenritecLoadControl()

    override fun createClientPlugin(): ClientPlugin = RenritecPlayerLivePluginForClient()
    override fun createServicePlugin(): ServicePlugin = RenritecPlayerLivePluginForService(loadControl as RenritecLoadControl)

    public companion object {
        // Event names exchanged between the service and client plugins.
        public const val EVENT_STATE_DVR: String = "dvr"
        public const val EVENT_STATE_LIVE: String = "live"
        public const val EVENT_STATE_NOT_LIVE: String = "not_live"
    }
}
