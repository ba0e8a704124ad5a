package ru.renritec.player.plugin.renritec.shorts

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import shortsplugin.ShortsContentPluginType

/**
 * The shorts content plugin's constants (written from the client plugin's calls): its identifier
 * carries the plugin id the shorts content's items carry, so the plugin finds its own items.
 */
object ShortsConstants {

    object PluginIdentifier : MediaSessionPlayerContentPluginIdentifier {
        override val pluginId: String = ShortsContentPluginType.pluginName
    }
}
