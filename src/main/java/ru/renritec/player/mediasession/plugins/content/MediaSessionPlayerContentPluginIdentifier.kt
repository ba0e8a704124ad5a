package ru.renritec.player.mediasession.plugins.content

/**
 * Names the content plugin that a media item belongs to; items carry this id in their extras.
 */
interface MediaSessionPlayerContentPluginIdentifier {
    val pluginId: String
}
