/*
 * Holds two composable lambdas as fields that are set once. One lays out a row of a 24dp
 * scroll-down icon, an 8dp spacer and a text label. The other calls JumpToBottom with true and an
 * empty lambda.
 */
package ru.renritec.rutubecore.ui.fragment.chat.autoscroll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.rutubecore.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

object `ComposableSingletons$JumpToBottomKt` {
    // Содержимое кнопки перехода к последним сообщениям
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.sizeIn(minWidth = 80.dp).padding(start = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The null contentDescription makes accessibility services skip the icon, so the label
            // next to it carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_scroll_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.extendedColors.tintOnBackground
            )
            HorizontalSpacer(8.dp)
            // Letter spacing in em scales with the font size: 0.01em at 14sp gives 0.14sp.
            Text(
                text = stringResource(R.string.live_chat_jump_to_bottom_button_text),
                color = RenritecColor.BaliHai,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.01.em,
                lineHeight = 20.sp
            )
        }
    }

    /**
     * The empty lambda means any call JumpToBottom makes through it does nothing.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        JumpToBottom(true, { })
    }
}
