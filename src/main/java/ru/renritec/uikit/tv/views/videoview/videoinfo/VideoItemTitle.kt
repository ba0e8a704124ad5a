/*
 * Shows a video title in white at 13 sp, wrapping to at most two lines and ending with an ellipsis
 * when it is longer. isBold switches it between semibold and normal weight.
 */
package ru.renritec.uikit.tv.views.videoview.videoinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily

/**
 * Заголовок элемента видео в карусели TV.
 *
 * @param modifier Модификатор Compose.
 * @param videoTitle Заголовок видео.
 */
@Composable
fun VideoItemTitle(
    modifier: Modifier = Modifier,
    videoTitle: String,
    isBold: Boolean,
) {
    // With maxLines = 2 and an 18 sp line height, the text block is at most two lines of 18 sp, 36
    // sp in all, however long the title is.
    Text(
        text = videoTitle,
        modifier = modifier,
        color = RenritecColor.white,
        fontSize = 13.sp,
        fontWeight = if (isBold) FontWeight.SemiBold else FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        textAlign = TextAlign.Start,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
