/*
 * Renders an author name on one line, followed by a small verified badge when isVerified is set.
 * The name can shrink and end with an ellipsis, so the badge stays beside it instead of being
 * pushed out of the row.
 */
package ru.renritec.uikit.tv.views.videoview.videoinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.FontFamily

/**
 * Информация об авторе элемента видео в карусели TV.
 */
@Composable
fun VideoItemAuthorInfo(
    modifier: Modifier = Modifier,
    authorName: String,
    isVerified: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight with fill = false lets the name take only the width it needs, up to what the
        // badge leaves free. A short name keeps the badge right after it, and a long one is cut
        // with an ellipsis.
        Text(
            text = authorName,
            modifier = Modifier.weight(1f, fill = false),
            color = RenritecColor.grey20,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (isVerified) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it, and the 5
            // dp start padding spaces the badge from the name.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_verified),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(12.dp),
                tint = Color.Unspecified
            )
        }
    }
}
