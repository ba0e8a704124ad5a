/*
 * Holds two stored composable lambdas that render the collapsed fullscreen recommendations menu
 * item on a theme-background box, with 16 dp padding on the item. The first passes a state list of
 * four placeholders and the second a list of one loaded entry, so the same item can be viewed in
 * both states.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import collections.immutableListOf
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested.DescriptionFeatureRecommendationsLoaded

internal object ComposableSingletonsVideoRecommendationsFullscreenCollapsedMenuItem {
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RectangleShape
                )
        ) {
            // The state list holds four separate RecommendationPlaceholder() results, one per
            // call.
            VideoRecommendationsFullscreenCollapsedMenuItem(
                modifier = Modifier
                    .padding(all = 16.dp),
                state = immutableListOf(
                    RecommendationPlaceholder(),
                    RecommendationPlaceholder(),
                    RecommendationPlaceholder(),
                    RecommendationPlaceholder(),
                )
            )
        }
    }

    val `lambda-2`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RectangleShape
                )
        ) {
            // DescriptionFeatureRecommendationsLoaded is used as a value without being called, so
            // each render passes that same single entry as the whole list.
            VideoRecommendationsFullscreenCollapsedMenuItem(
                modifier = Modifier
                    .padding(all = 16.dp),
                state = immutableListOf(
                    DescriptionFeatureRecommendationsLoaded,
                )
            )
        }
    }
}
