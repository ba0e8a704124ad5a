/*
 * Draws the broadcast chat header as a row with a chat icon, a title and an audience subtitle
 * stacked in a column, and a close icon pushed to the right edge. The row is painted with rounded
 * top corners only, and the outer box stays transparent around those corners. A small rounded bar
 * is overlaid, centred at the top of the row. The icons and texts carry appiumTag strings for
 * lookup by UI tests.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.multiplatform.shared.video.broadcastchat.R
import ru.renritec.uikit.main.R as UiR
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun BroadcastChatHeader(
    modifier: Modifier = Modifier,
    audienceSubtitle: String,
    onClose: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.extendedColors.neutral1to900,
) {
    // Box stacks its children in order, so the bar declared after the row is drawn over it.
    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(UiR.drawable.ic_chat),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .appiumTag("chat_icon"),
                tint = MaterialTheme.extendedColors.tintOnBackground,
            )
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.broadcast_chat_header_title),
                    modifier = Modifier.appiumTag("chat_header"),
                    color = MaterialTheme.extendedColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = audienceSubtitle,
                    modifier = Modifier.appiumTag("chat_subscribers"),
                    color = MaterialTheme.extendedColors.tintOnBackground,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // Weight 1 makes the row take the full width the box allows and gives the leftover
            // space to this spacer, which pushes the close icon to the end.
            Spacer(Modifier.weight(1f))

            // This icon has no size modifier, so it uses Icon's default size, and only that area
            // responds to taps.
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onClose)
                    .appiumTag("chat_close_button"),
                tint = MaterialTheme.extendedColors.tintOnBackground,
            )
        }
        // Padding sits before size, so the 40 by 4 dp bar is offset 6 dp from the top; align
        // overrides the box's top-start default to centre it.
        Spacer(
            Modifier
                .padding(top = 6.dp)
                .size(width = 40.dp, height = 4.dp)
                .background(
                    MaterialTheme.extendedColors.dividerColor,
                    RoundedCornerShape(2.dp)
                )
                .align(Alignment.TopCenter)
        )
    }
}
