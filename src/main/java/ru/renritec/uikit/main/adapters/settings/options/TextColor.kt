package ru.renritec.uikit.main.adapters.settings.options

/** Part W: the colour role of a settings text; SettingsOptionsItems maps each to a theme colour. */
enum class TextColor {
    Primary,
    Secondary,
    References,
}
