/*
 * Draws a caption overlay for a video thumbnail. A box fills its parent, is inset by the given
 * padding, and places a text badge at the bottom left. The bottom right holds either a live-label
 * image or a second text badge. Both badges go through TextWithBackground, which draws nothing for
 * null or blank text, so either corner can end up empty.
 */
package ru.renritec.uikit.tv.views.videoview.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R

@Composable
fun VideoItemOverlayForImage(
    modifier: Modifier = Modifier,
    text: String?,
    isLive: Boolean,
    endText: String?,
    values: PaddingValues = PaddingValues(6.dp),
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        // When isLive is true, endText is ignored and the drawable label takes the bottom-right
        // corner instead.
        if (isLive) {
            Image(
                painter = painterResource(R.drawable.ic_cell_live_label),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        } else {
            TextWithBackground(
                modifier = Modifier.align(Alignment.BottomEnd),
                text = endText
            )
        }

        // This badge is composed after the bottom-right element, so if the two are wide enough to
        // meet, it paints over it.
        TextWithBackground(
            modifier = Modifier.align(Alignment.BottomStart),
            text = text
        )
    }
}

/**
 * Компонент с текстом на полупрозрачном фоне.
 * Он не рисуется если текст не задан
 *
 * @param modifier модификатор
 * @param text текст
 */
@Composable
fun TextWithBackground(
    modifier: Modifier = Modifier,
    text: String?
) {
    // Null and whitespace-only text both emit nothing at all rather than an empty chip, and the
    // caller's modifier then goes unused.
    if (text == null) return
    if (text.isBlank()) return

    // run brings RenritecColor members into scope so that white resolves unqualified below.
    RenritecColor.run {
        // The background is applied before the padding, so the rounded fill extends 3dp past the
        // text on each side and 2dp above and below. Turning off includeFontPadding keeps the chip
        // close to the glyphs.
        Text(
            text = text,
            modifier = modifier
                .background(RenritecColor.BlackTransparent70, RoundedCornerShape(2.dp))
                .padding(horizontal = 3.dp, vertical = 2.dp),
            color = white,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.025.em,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
