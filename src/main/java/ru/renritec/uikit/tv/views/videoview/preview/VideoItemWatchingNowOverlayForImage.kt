/*
 * Draws a "watching now" overlay for a thumbnail. A box fills its parent with a vertical gradient
 * from transparent at the top to black at the bottom. The localized watching_now string is pinned
 * to its bottom-left corner in the same white 11sp style used by TextWithBackground, but without a
 * chip behind it.
 */
package ru.renritec.uikit.tv.views.videoview.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R

@Composable
fun VideoItemWatchingNowOverlayForImage(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(6.dp),
) {
    // The gradient is applied before the padding, so it covers the whole area, including the
    // margin, while the padding only insets the text. With the default 6dp, the label sits 6dp
    // from the bottom and left edges.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
            )
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        // run supplies white from RenritecColor without qualifying it.
        RenritecColor.run {
            Text(
                modifier = Modifier.align(Alignment.BottomStart),
                text = stringResource(R.string.watching_now),
                color = white,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.025.em,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}
