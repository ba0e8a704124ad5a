package ru.renritec.uikit.main.adapters.settings.options

/**
 * Part W: kinds of settings option rows, as in rutubecore's profile model, with the DOWNLOADED row
 * that DownloadedVideosOption names.
 */
enum class SettingsOptionsType {
    ACTION,
    TOGGLE,
    DATA,
    CHECK,
    HEADER,
    DEVICE_ID,
    DOWNLOADED,
}
