/*
 * Enumerates the core boolean toggles; the playlist toggle defaults to false.
 */
package ru.renritec.featuretoggle.core

enum class CoreFeatureToggle(
    override val key: String,
    override val defaultValue: Boolean,
    override val title: String,
) : BaseFeatureToggle {
    ANDROID_PLAYLIST_ENABLED(
        key = "ANDROID_PLAYLIST_ENABLED",
        defaultValue = false,
        title = "Плейлисты",
    ),
}
