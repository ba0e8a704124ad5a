/*
 * Lists Boolean feature toggles, each keyed by its own constant name.
 */
package ru.renritec.multiplatform.shared.featuretoggle.core

import config.ConfigKey

enum class CoreFeatureToggle(
    override val key: String,
    override val title: String,
    override val defaultValue: Boolean = false,
) : ConfigKey<Boolean> {
    /**
     * Both entries override the false default with true, so each toggle starts enabled.
     */
    ANDROID_PLAYLIST_ENABLED("ANDROID_PLAYLIST_ENABLED", "Плейлисты", true),
    GET_VIDEO_POSITION("GET_VIDEO_POSITION", "Омниканальность истории просмотра", true),
}
