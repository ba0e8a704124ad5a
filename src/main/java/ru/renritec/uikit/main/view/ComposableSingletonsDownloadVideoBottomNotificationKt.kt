/*
 * Holds one shared composable lambda that draws DownloadBottomNotificationInternal with a white
 * 14sp normal-weight text style, 0.25sp letter spacing and 18sp line height, so previews get fixed
 * content.
 */
package ru.renritec.uikit.main.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor

/**
 * The lambda is an object property, so it is built once and the same instance is reused by every
 * caller.
 */
internal object ComposableSingletonsDownloadVideoBottomNotificationKt {
    // Preview content: notification with no-op action and close handlers
    internal val lambda_1: @Composable () -> Unit = {
        DownloadBottomNotificationInternal(
            Modifier,
            TextStyle(
                color = RenritecColor.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.25.sp,
                lineHeight = 18.sp,
            ),
            {},
            {},
        )
    }
}
