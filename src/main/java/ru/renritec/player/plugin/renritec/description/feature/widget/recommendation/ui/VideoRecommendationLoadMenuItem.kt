package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * The recommendations' landscape fullscreen menu item while they load. No file held it; written
 * from its callers (DescriptionFeatureRecommendationsLoaded and its preview): a spinner, as that
 * feature's widget shows while loading.
 */
@Composable
internal fun VideoRecommendationLoadMenuItem(modifier: Modifier = Modifier) {
    SimpleCircularProgressIndicator(true, modifier = modifier)
}
