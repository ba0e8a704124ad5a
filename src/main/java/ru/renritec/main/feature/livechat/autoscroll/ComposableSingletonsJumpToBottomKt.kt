/*
 * Holds two composable lambdas as top-level values. The first lays out a row with a downward arrow
 * icon, an 8 dp spacer and a label for jumping to the end of the chat. The second renders
 * JumpToBottom with true and an empty callback, for preview use.
 */
package ru.renritec.main.feature.livechat.autoscroll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.u
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.R
import ru.renritec.uikit.theme.ThemeColors
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

internal val jumpToBottomContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .u(80.dp)
            .k(8.dp, 0.dp, 16.dp),
        horizontalArrangement = Arrangement.g(),
        verticalAlignment = Alignment.i()
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative, and
        // the label beside it carries the meaning.
        Icon(
            painter = painterResource(R.drawable.main_ic_arrow_down_white),
            contentDescription = null,
            modifier = Modifier.r(24.dp),
            tint = extendedColors().iconColor
        )
        HorizontalSpacer(8.dp)
        // The label colour comes from ThemeColors and the icon tint from extendedColors(), so
        // changing one leaves the other as it is.
        Text(
            text = stringResource(R.string.main_jump_to_end_of_the_chat),
            color = ThemeColors.textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.p(),
            letterSpacing = 0.01.sp,
            lineHeight = 20.sp
        )
    }
}

internal val jumpToBottomPreviewContent: @Composable () -> Unit = {
    JumpToBottom(true, {})
}
