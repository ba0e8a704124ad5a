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
import icons.VerifedIcon
import ru.renritec.appium.testTag
import ru.renritec.uikit.main.theme.RenritecThemeDayNightPreview
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
internal fun AuthorInfo(
    modifier: Modifier = Modifier,
    name: String,
    subscribers: String,
    isOfficial: Boolean,
    isNeedShowSubscribers: Boolean = true,
    authorNameColor: Color = extendedColors.textPrimary,
    subscribersColor: Color = extendedColors.textSecondary,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a long name shrink and ellipsize so the badge stays
            // visible, while a short name keeps its width and the badge sits right after it.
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

            // The spacer lives inside this branch, so without the badge the name has no trailing
            // gap.
            if (isOfficial) {
                HorizontalSpacer(space = 6.dp)

                // Decorative only: with a null contentDescription, accessibility services do not
                // announce it.
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .testTag("subscription_icon"),
                    imageVector = VerifedIcon,
                    contentDescription = null,
                    tint = RenritecColors.brand400
                )
            }
        }

        // When hidden, the column holds only the name row, so its height drops to the 28.sp title
        // line.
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

/**
 * Covers light, dark, portrait 360x800 and landscape 800x360 renderings.
 */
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
        AuthorInfo(
            name = "AuthorName",
            subscribers = "123 подписчика",
            isOfficial = false
        )
    }
}
