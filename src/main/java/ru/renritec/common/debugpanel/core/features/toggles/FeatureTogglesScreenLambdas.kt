/*
 * Holds two composable lambdas that each show FeatureTogglesScreen with the same four stub items
 * from stubFeatureItem.
 */
package ru.renritec.common.debugpanel.core.features.toggles

import androidx.compose.runtime.Composable

/**
 * Items are numbered 1 to 4, and only item 2 passes false as a second argument.
 */
internal val lambda1: @Composable () -> Unit = {
    FeatureTogglesScreen(
        toggles = listOf(
            stubFeatureItem(1),
            stubFeatureItem(2, false),
            stubFeatureItem(3),
            stubFeatureItem(4),
        ),
    )
}
/**
 * Builds the same list as lambda1, so both lambdas render an identical screen.
 */
internal val lambda2: @Composable () -> Unit = {
    FeatureTogglesScreen(
        toggles = listOf(
            stubFeatureItem(1),
            stubFeatureItem(2, false),
            stubFeatureItem(3),
            stubFeatureItem(4),
        ),
    )
}
