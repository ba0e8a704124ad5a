/*
 * Media session player plugin that contributes only a service-side ad support part, building a new
 * service plugin on each call.
 */
package ru.renritec.player.plugin.renritec.advertsupport

import ru.renritec.player.main.service.MediaSessionRenritecAdSupportPluginForService
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

internal class RenritecAdSupportPlugin : MediaSessionPlayerPlugin {

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        return MediaSessionRenritecAdSupportPluginForService()
    }

    /**
     * Gives no client-side part: this always returns null.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin? {
        return null
    }
}
