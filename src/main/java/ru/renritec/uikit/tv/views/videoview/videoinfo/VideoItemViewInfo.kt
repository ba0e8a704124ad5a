/*
 * Renders one row holding an optional views icon and a text line that carries both the view count
 * and the release date as one preformatted string. The caller builds that string, and this code
 * only styles it in grey at 11 sp with an ellipsis on overflow.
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
 * Информация о просмотрах и дате публикации элемента видео в карусели TV.
 *
 * @param modifier Модификатор Compose.
 * @param showHitsIcon Показывать иконку просмотров.
 * @param videoViewsAndReleaseDate Информация о просмотрах и дате публикации.
 */
@Composable
fun VideoItemViewInfo(
    modifier: Modifier = Modifier,
    showHitsIcon: Boolean,
    videoViewsAndReleaseDate: String
) {
    // CenterVertically lines the 12 dp icon up with the 16 sp text line, unlike the author row,
    // which aligns its children to the top.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showHitsIcon is false, neither the icon nor its 4 dp end gap is laid out, so the
        // text starts flush at the row's start.
        if (showHitsIcon) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_hits),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(12.dp),
                tint = Color.Unspecified
            )
        }
        // weight(1f) with the default fill gives the text all the width left after the icon, even
        // when the string is short.
        Text(
            text = videoViewsAndReleaseDate,
            color = RenritecColor.grey20,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
    }
}
