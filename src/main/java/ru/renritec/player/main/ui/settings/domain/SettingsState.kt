package ru.renritec.player.main.ui.settings.domain

/**
 * What the player settings panel shows (written from its callers: `PlayerSettingsViewModel` builds it, the
 * panel's header and list read it): the title, the rows, and whether the header shows a back button and what it does.
 */
data class SettingsState(
    val title: String = "",
    val items: List<PlayerSettingsItem> = emptyList(),
    val showBack: Boolean = false,
    val onBack: () -> Unit = {},
)
