package ru.renritec.player.core.plugin.content

/**
 * Names the content plugin that a media item belongs to; items carry this id in their extras.
 */
interface ContentPluginIdentifier {
    val pluginId: String
}
