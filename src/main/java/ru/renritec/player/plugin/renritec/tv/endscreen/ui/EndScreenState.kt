/*
 * Holds the end screen's UI state: a background image, the optional next video and an autoplay
 * flag.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.uikit.tv.views.videoview.VideoViewData

/**
 * By default there is no background image, no next video and autoplay is off.
 */
internal data class EndScreenState(
    val descriptionFeatureReactions: DescriptionPluginFeatureReactions,
    val backgroundImageUrl: String = "",
    val nextVideoInfo: VideoViewData? = null,
    val isAutoPlayEnabled: Boolean = false,
)
