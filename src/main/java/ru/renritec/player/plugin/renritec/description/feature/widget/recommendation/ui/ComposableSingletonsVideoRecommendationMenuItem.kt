/*
 * Holds a stored composable lambda that renders one recommendation menu item, built by the sample
 * model factory, on a box with the theme background.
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
import sample.RecommendationItemModelFactory

internal object ComposableSingletonsVideoRecommendationMenuItem {
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RectangleShape
                )
        ) {
            // The 16 dp padding is set on the item, not on the box, so the box background shows
            // around it; this box, unlike the loading one, does not scroll.
            VideoRecommendationMenuItem(
                modifier = Modifier
                    .padding(all = 16.dp),
                item = RecommendationItemModelFactory.createSample()
            )
        }
    }
}
