/*
 * Keeps two reassignable composable lambdas, each rendering KidsTooltip with its default
 * arguments.
 */
package ru.renritec.uikit.kids.view.tooltip

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$KidsTooltipKt` {
    internal var `lambda-1`: @Composable () -> Unit = {
        KidsTooltip()
    }

    internal var `lambda-2`: @Composable () -> Unit = {
        KidsTooltip()
    }
}
