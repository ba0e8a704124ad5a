/*
 * Draws a header with a small rounded bar centered on top and, below it, a row holding a back
 * icon, the replies text and a close icon. The composable keeps no state: the caller supplies the
 * text and both click handlers, which default to empty lambdas. A private preview renders it with
 * a sample count.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.comments.R
import ru.renritec.uikit.theme.extendedColors

/**
 * repliesCount is displayed exactly as passed, so any number formatting or wording around the
 * count is up to the caller.
 */
@Composable
fun RepliesHeader(
    repliesCount: String,
    onReplyClose: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.extendedColors.neutral1to900)
            .padding(top = 4.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The Spacer serves only as a painted 40 by 4 dp bar with 2 dp rounded corners. Its own
        // align overrides the column's start alignment, so it sits centered.
        Spacer(
            modifier = Modifier
                .height(4.dp)
                .width(40.dp)
                .background(
                    color = MaterialTheme.extendedColors.dividerColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally)

        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Tapping the back icon calls onReplyClose, which is a separate callback from
                    // the close icon's onClose.
                    onReplyClose()
                },
                tint = MaterialTheme.extendedColors.tintOnBackground,
            )
            // weight(1F) gives the text all the width left after both icons, which pushes the
            // close icon to the row's right edge. The text is also centered vertically even though
            // the row aligns its children to the top.
            Text(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1F),
                text = repliesCount,
                color = MaterialTheme.extendedColors.titleTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onClose()
                },
                tint = MaterialTheme.extendedColors.tintOnBackground,
            )
        }
    }
}

@Preview
@Composable
private fun RepliesHeader_Preview() {
    // Only the count is passed, so both handlers use their empty defaults.
    RepliesHeader("2158")
}
