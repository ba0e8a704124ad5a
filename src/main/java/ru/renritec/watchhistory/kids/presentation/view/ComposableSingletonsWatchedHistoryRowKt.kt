/*
 * Holds one shared composable lambda that draws a cerulean right-arrow icon, so the watched
 * history row reuses this instance instead of creating a new lambda each time.
 */
package ru.renritec.watchhistory.kids.presentation.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.watchhistory.kids.R

object `ComposableSingletons$WatchedHistoryRowKt` {
    // Arrow icon shown at the end of the watched history row.
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -583519326,
        false,
        @Composable {
            // The null contentDescription makes accessibility services treat the arrow as
            // decorative.
            Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null, tint = RenritecColor.cerulean)
        },
    ) as @Composable () -> Unit
}
