/*
 * Draws a cerulean circular progress spinner centred in a column, with a preview that runs the
 * shared footer lambda inside the day/night theme.
 */
package ru.renritec.uikit.main.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun PaginationFooterItem(modifier: Modifier = Modifier, progressSize: Dp = 24.dp) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier goes on the Column, and the spinner gets only its own size, so
        // padding or width passed in shapes the container, not the 24dp indicator.
        CircularProgressIndicator(
            modifier = Modifier.size(progressSize),
            color = RenritecColor.cerulean
        )
    }
}

@Composable
@Preview
private fun PaginationFooterItemPreview() {
    RenritecThemeDayNight {
        ComposableSingletonsPaginationItemFooterKt.lambda_1()
    }
}
