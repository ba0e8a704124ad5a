/*
 * Keeps one reusable composable lambda that draws the pagination footer with 16dp padding on all
 * sides, applied before the full-width fill.
 */
package ru.renritec.uikit.main.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPaginationItemFooterKt {
    // Preview content for PaginationFooterItem
    internal val lambda_1: @Composable () -> Unit = {
        PaginationFooterItem(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
        )
    }
}
