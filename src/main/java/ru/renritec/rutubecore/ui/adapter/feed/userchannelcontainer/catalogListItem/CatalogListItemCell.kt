/*
 * Compose cell for a catalog entry in a 56dp row: a 22dp remote icon, a one-line title cut with an
 * ellipsis, and a "more" icon pushed to the trailing edge. A 1dp divider is drawn along the
 * bottom. Each visible piece carries an appium tag so UI tests can find it. The cell is display
 * only, with no click handling of its own.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.catalogListItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil3.compose.SubcomposeAsyncImage

import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun CatalogListItemCell(
    title: String,
    imageUrl: String
) {
    // A Box rather than a plain Row lets the divider overlay the bottom edge of the row without
    // taking any height of its own.
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .appiumTag("catalog_item_surface"),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxSize()
        ) {
            // Fixed 13dp leading inset before the image.
            HorizontalSpacer(13.dp)
            // Coil loads imageUrl asynchronously into a 22dp square centered vertically. The null
            // content description leaves it out of accessibility output.
            SubcomposeAsyncImage(
                modifier = Modifier
                    .height(22.dp)
                    .width(22.dp)
                    .align(Alignment.CenterVertically)
                    .appiumTag("catalog_item_image"),
                model = imageUrl,
                contentDescription = null
            )
            // The title is held to one unwrapped line and ends with an ellipsis when it runs past
            // the space left before the trailing icon.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 9.dp)
                    .appiumTag("catalog_item_text"),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.03.em,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                lineHeight = 17.sp,
                text = title
            )
            // The weighted spacer takes all leftover width, pushing the icon to the end of the row
            // whatever the title length.
            Spacer(Modifier.weight(1f))
            // The icon fills the row height with a 20dp inset from the end and is tinted from the
            // extended theme colors.
            Icon(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        end = 20.dp
                    )
                    .appiumTag("catalog_item_button_more"),
                painter = painterResource(R.drawable.button_more_without_padding),
                tint = MaterialTheme.getExtendedColors().tintOnBackground,
                contentDescription = null
            )
        }
        // The divider is aligned to the bottom center of the Box, so it sits under the whole row.
        Divider(
            color = MaterialTheme.getExtendedColors().dividerColor,
            thickness = 1.dp,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
