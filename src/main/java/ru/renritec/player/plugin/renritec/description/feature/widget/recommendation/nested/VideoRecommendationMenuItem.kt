/*
 * Contract for features that draw a recommendations entry in the landscape fullscreen menu.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeature

/**
 * Контракт для отображения пункта рекомендаций в меню
 */
interface VideoRecommendationMenuItem : DescriptionPluginFeature {

    /**
     * There is no default implementation, so each implementer must draw its own entry.
     */
    @Composable
    fun LandscapeFullscreenMenuItem(modifier: Modifier)

    /**
     * These overrides only forward to the DescriptionPluginFeature defaults. They give
     * VideoRecommendationFeature a concrete member to select by name.
     */
    override val featureTestTag: String
        get() = super.featureTestTag

    override suspend fun onPlayInfoLoadFailed(
        videoId: String,
        title: String?,
        subtitle: String?,
        isRetry: Boolean,
        failed: PlayInfo.Failed,
    ) {
        // Behaviour is unchanged from the parent default.
        return super.onPlayInfoLoadFailed(videoId, title, subtitle, isRetry, failed)
    }
}
