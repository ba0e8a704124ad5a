package router

/** Opens the player's settings (written from its caller, the description's settings button `DescriptionFeatureActionButtonSettings`). */
interface SettingsRouter {
    fun toSettingsScreen()
}
