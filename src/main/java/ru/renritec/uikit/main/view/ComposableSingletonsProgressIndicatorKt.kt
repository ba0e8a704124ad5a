package ru.renritec.uikit.main.view

import androidx.compose.runtime.Composable

/**
 * lambda_1 and lambda_2 render identical content; editing one does not change the other.
 */
internal object ComposableSingletonsProgressIndicatorKt {
    // Preview content: progress indicator with default parameters
    internal val lambda_1: @Composable () -> Unit = {
        ProgressIndicator()
    }

    // Preview content: progress indicator with default parameters
    internal val lambda_2: @Composable () -> Unit = {
        ProgressIndicator()
    }
}
