/*
 * Combines the widget contract and the menu-item contract for nested recommendation features.
 * Where both parents supply a default, it picks the menu-item version explicitly.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested

import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

/**
 * Фича вложенных рекомендаций
 */
interface VideoRecommendationFeature : DescriptionPluginFeatureWidget, VideoRecommendationMenuItem {

    /**
     * The explicit override with super<VideoRecommendationMenuItem> settles which inherited
     * default applies.
     */
    override val featureTestTag: String
        get() = super<VideoRecommendationMenuItem>.featureTestTag

    /**
     * Every implementer spans unless it overrides this.
     */
    override fun isNeedSpan(): Boolean = true

    override suspend fun onPlayInfoLoadFailed(
        videoId: String,
        title: String?,
        subtitle: String?,
        isRetry: Boolean,
        failed: PlayInfo.Failed,
    ) {
        // Delegates to the menu-item version, so failures take the same path as in plain menu
        // items.
        return super<VideoRecommendationMenuItem>.onPlayInfoLoadFailed(videoId, title, subtitle, isRetry, failed)
    }
}
