package shortsplugin

/**
 * The kind of the player's shorts content: it names the shorts content plugin, the id the shorts provider plugin's
 * identifier gives ("ShortsContentPlugin"). Written from its callers.
 */
object ShortsContentPluginType {
    val pluginName: String = "ShortsContentPlugin"
}
