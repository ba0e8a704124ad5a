/*
 * Stateless singleton feature that stands in the recommendations slot with a progress spinner and
 * a loading menu item.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui.VideoRecommendationLoadMenuItem
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * As an object, one instance is shared by every description screen, so it must not hold per-video
 * state.
 */
object DescriptionFeatureRecommendationsLoaded : VideoRecommendationFeature {

    override val featureId: String = "FeatureNestedRecommendationsLoaded"

    /**
     * Initialize, clear and release are empty because the object keeps no state to set up or free.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {

    }

    override suspend fun clear() {

    }

    override suspend fun release() {

    }

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        // The minimum height of 300 dp keeps the slot from collapsing while only the spinner is
        // shown.
        SimpleCircularProgressIndicator(
            true,
            modifier = modifier
                .defaultMinSize(minHeight = 300.dp),
        )
    }

    @Composable
    override fun LandscapeFullscreenMenuItem(modifier: Modifier) {
        // Renders VideoRecommendationLoadMenuItem, the menu counterpart of the spinner.
        VideoRecommendationLoadMenuItem(modifier = modifier)
    }
}
