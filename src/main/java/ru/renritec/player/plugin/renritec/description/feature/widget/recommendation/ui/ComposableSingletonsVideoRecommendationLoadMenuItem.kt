/*
 * Holds a stored composable lambda that shows the loading menu item inside a box with the theme
 * background, made vertically scrollable by a scroll state the lambda remembers.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

internal object ComposableSingletonsVideoRecommendationLoadMenuItem {
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RectangleShape
                )
                .verticalScroll(rememberScrollState())
        ) {
            // Called with no arguments, so the item's own default parameters decide what is drawn.
            VideoRecommendationLoadMenuItem()
        }
    }
}
