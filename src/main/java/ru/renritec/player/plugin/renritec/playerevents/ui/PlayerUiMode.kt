package ru.renritec.player.plugin.renritec.playerevents.ui

/**
 * The player's ui mode as the events holder publishes it (the names the ui-mode plugin hands to
 * `RenritecPlayerEventsHolder.setUiMode`); written from its callers.
 */
enum class PlayerUiMode {
    Pip,
    Mini,
    Hidden,
    General,
    Fullscreen,
}
