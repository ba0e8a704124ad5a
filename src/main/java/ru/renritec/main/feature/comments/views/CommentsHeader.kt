/*
 * Draws the top bar of the comments panel as a column with three parts: a small centered handle, a
 * row holding a comment icon, the comments-count text and a close icon, and a 1 dp divider at the
 * bottom. The caller passes the count already formatted as a string and handles the close tap
 * through onClose, and the composable keeps no state of its own.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import ru.renritec.uikit.theme.getExtendedColors

@Composable
internal fun CommentsHeader(
    commentsCount: String,
    onClose: () -> Unit = {}
) {
    // One value sets both the column's top padding and the handle's height, so the gap above the
    // handle always equals its thickness, 4 dp each.
    val handleHeight = 4.dp
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.getExtendedColors().neutral1to900,
            )
            .padding(top = handleHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The handle is a 40 by 4 dp bar whose 2 dp corners are half its height, so its ends are
        // fully round; CenterHorizontally overrides the column's Start alignment for this child
        // only.
        Spacer(
            modifier = Modifier
                .size(width = 40.dp, height = handleHeight)
                .background(
                    color = MaterialTheme.getExtendedColors().dividerColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = ru.renritec.main.feature.comments.R.drawable.ic_comment),
                contentDescription = null,
                tint = MaterialTheme.getExtendedColors().tintOnBackground,
            )
            // weight(1f) gives the text all the width left after both icons, which pushes the
            // close icon to the right edge; the text is centered vertically even though the row
            // aligns its children to the top.
            Text(
                text = commentsCount,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = MaterialTheme.getExtendedColors().titleTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // Only this icon is clickable; with the default onClose, a tap does nothing.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onClose),
                tint = MaterialTheme.getExtendedColors().tintOnBackground,
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = MaterialTheme.getExtendedColors().surface2)
        )
    }
}


@Preview(backgroundColor = 0xffffff)
@Composable
private fun CommentsHeader_Preview() {
    // Passes only a sample count and relies on the empty default for onClose.
    CommentsHeader("2158")
}
