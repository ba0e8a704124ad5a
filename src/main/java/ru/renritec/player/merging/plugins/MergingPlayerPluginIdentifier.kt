package ru.renritec.player.merging.plugins

/**
 * Names a plugin; no two plugins of one player may share a pluginId.
 */
interface MergingPlayerPluginIdentifier {
    val pluginId: String
}
