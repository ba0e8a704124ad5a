/*
 * Draws an 80dp-wide subscription tile: a square image loaded from a URL by Coil, a 5dp gap, then
 * a one-line centred caption. The single alpha value is applied to the image and the caption
 * separately, so both fade together. The previews render the tile under the day/night theme, one
 * of them with a title too long to fit.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.subscriptionInline

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The alpha value defaults to fully opaque. Callers lower it to dim the tile without changing its
 * layout.
 */
@Composable
fun SubscriptionInlineCell(
    title: String,
    imageUrl: String,
    alpha: Float = 1f,
) {
    Column(
        modifier = Modifier.width(80.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The modifier order matters here. The rounded surface2 background is drawn before clip
        // and alpha, so it stays at full opacity behind the image, for example while the image
        // loads. The clip then rounds the image's own corners to the same 10dp radius.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .width(80.dp)
                .align(alignment = Alignment.CenterHorizontally)
                .background(
                    color = MaterialTheme.extendedColors.surface2,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .alpha(alpha)
                .aspectRatio(1f, false),
            contentScale = ContentScale.Crop
        )

        VerticalSpacer(height = 5.dp)

        // softWrap off, one line and Ellipsis keep long titles to a single row. Text wider than
        // the 80dp column is cut with an ellipsis rather than widening the tile.
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .alpha(alpha),
            text = title,
            fontFamily = FontFamily.robotoFontFamily,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            letterSpacing = 0.03.em,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Both annotations sit on one function, so it renders once on a white background and once in night
 * mode on black.
 */
@Preview(
    name = "Background",
    group = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    apiLevel = 31
)
@Preview(
    name = "Background", group = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = UI_MODE_NIGHT_YES, apiLevel = 31
)
@Composable
private fun Preview() {
    RenritecThemeDayNight {
        SubscriptionInlineCell(
            title = "Name",
            imageUrl = "",
        )
    }
}

@Preview(
    name = "Background", group = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = UI_MODE_NIGHT_YES, apiLevel = 31
)
@Composable
private fun NightPreview() {
    RenritecThemeDayNight {
        // The oversized nickname shows how the caption behaves when it is truncated.
        SubscriptionInlineCell(
            title = "My very larhe longgggg nicknameeeeeeee",
            imageUrl = "",
        )
    }
}
