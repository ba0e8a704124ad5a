/*
 * Draws an author's name, with an optional verified icon beside it and an optional subscriber line
 * beneath, each clipped to one line with an ellipsis. The colors default to the theme's extended
 * colors but can be overridden per call. Each visible element carries a test tag so automated UI
 * tests can find it. A preview composable renders the widget under several uiMode and screen-size
 * configurations.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import ru.renritec.appium.appiumTag as testTag
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight as RenritecThemeDayNightPreview
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * The caller passes the subscriber text already formatted, and it is shown exactly as given.
 */
@Composable
internal fun AuthorInfo(
    modifier: Modifier = Modifier,
    name: String,
    subscribers: String,
    isOfficial: Boolean,
    isNeedShowSubscribers: Boolean = true,
    authorNameColor: Color = extendedColors().textPrimary,
    subscribersColor: Color = extendedColors().subtitleTextColor, // the built theme's secondary text
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .testTag("subscription_title"),
                text = name,
                color = authorNameColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.01.em,
                lineHeight = 28.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The 6 dp gap and the icon appear only for official authors, and otherwise the name
            // stands alone in the row.
            if (isOfficial) {
                HorizontalSpacer(width = 6.dp) // the built spacer names its size width

                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .testTag("subscription_icon"),
                    painter = painterResource(R.drawable.ic_verified), // the verified mark as a drawable
                    contentDescription = null,
                    tint = extendedColors().accent
                )
            }
        }

        // When this is false, the column holds only the name row and the subscribers string is
        // ignored.
        if (isNeedShowSubscribers) {
            Text(
                modifier = Modifier.testTag("subscription_subscribers"),
                text = subscribers,
                color = subscribersColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.01.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Preview
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Preview(name = "Portrait", widthDp = 360, heightDp = 800)
@Preview(
    name = "Landscape",
    widthDp = 800,
    heightDp = 360
)
@Composable
private fun AuthorInfoPreview() {
    RenritecThemeDayNightPreview {
        // The preview passes isOfficial = false, so the verified icon never appears in it.
        AuthorInfo(
            name = "AuthorName",
            subscribers = "123 подписчика",
            isOfficial = false
        )
    }
}
