package ru.renritec.player.plugin.renritec.video

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier

/**
 * The Renritec video content plugin, written from its callers: the TV content plugin's halves share its identifier,
 * the id that its content ([RenritecContent]) names.
 */
class RenritecPlayerContentProviderPlugin {

    object PluginIdentifier : MediaSessionPlayerContentPluginIdentifier {
        override val pluginId: String = "RenritecPlayerContentPlugin"
    }
}
