package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.renritec.appium.appiumTag
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsPresentation
import ru.renritec.uikit.main.view.button.ExpandIndicationButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
public fun CommentsWidget(
    modifier: Modifier = Modifier,
    state: CommentsPresentation.CommentsState,
    onWidgetClick: () -> Unit = {},
    onInputClick: () -> Unit = onWidgetClick, // the no-comments hint row is the description's comment input
    contentPadding: Dp = 12.dp
) {
    // Returning before any layout means an unavailable block takes no space, draws no dividers and
    // has no click target.
    if (!state.commentsBlockIsAvailable) return
    val density = LocalDensity.current
    // The stroke width is converted to pixels once and kept across recompositions. At a density of
    // 2.75 it is 2.75px.
    val borderStrokeWidth = remember { with(density) { 1.dp.toPx() } }
    val borderColor = extendedColors().dividerColor // the built theme's divider
    // Modifier order matters here. The click area covers the bottom 8dp padding, but drawBehind is
    // measured inside it, so the bottom divider sits 8dp above the outer edge. contentPadding
    // comes after drawBehind, so it insets only the content and not the lines.
    Column(
        modifier = modifier
            .clickableWithoutIndication(
                onClick = onWidgetClick,
            )
            .padding(bottom = 8.dp)
            .drawBehind {
                // A stroke is centred on its path, so each line is inset by half its width to stay
                // inside the bounds. A 3px stroke gives a 1.5px inset, so the bottom line covers
                // from height minus 3 up to height.
                val paddingPx = borderStrokeWidth / 2
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = 0f,
                        y = size.height - paddingPx
                    ),
                    end = Offset(
                        x = size.width,
                        y = size.height - paddingPx
                    ),
                    strokeWidth = borderStrokeWidth
                )
                // The top divider uses the same half-stroke inset from the top edge.
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = 0f,
                        y = paddingPx
                    ),
                    end = Offset(
                        x = size.width,
                        y = paddingPx
                    ),
                    strokeWidth = borderStrokeWidth
                )
            }
            .padding(contentPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AdditionalWidgetText(
                modifier = Modifier.appiumTag("comments_title"),
                text = stringResource(id = R.string.plugin_renritec_description_comments_title),
                color = extendedColors().textPrimary
            )
            HorizontalSpacer(4.dp)
            AdditionalWidgetText(
                modifier = Modifier.appiumTag("comments_count"),
                text = state.count,
                color = extendedColors().subtitleTextColor, // the built theme's secondary text
            )
            // The weighted spacer takes all the width left after the texts, which pushes the
            // expand button to the row's end.
            Spacer(modifier = Modifier.weight(1f).widthIn(min = 12.dp))
            // The expanded flag is fixed to true, and the button reuses onWidgetClick, so tapping
            // it does the same as tapping the card.
            ExpandIndicationButton(isExpanded = true, onClick = onWidgetClick) // the built 24dp expand toggle
        }
        VerticalSpacer(14.dp)
        Row(verticalAlignment = Alignment.Top) {
            // The same stub is used as placeholder and as error image, so loading and failed
            // avatars look alike. A null contentDescription marks the avatar as decorative.
            AsyncImage(
                model = state.avatarUrl,
                // The comments' avatar stub (the literal id no longer names it in this build's resources).
                error = painterResource(id = R.drawable.ic_comments_profile_avatar_stub),
                placeholder = painterResource(id = R.drawable.ic_comments_profile_avatar_stub),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .appiumTag("comments_avatar"),
                contentScale = ContentScale.Crop
            )
            HorizontalSpacer(12.dp)
            // hasNoComments alone chooses the content of this row. When it is true,
            // lastCommentText is ignored.
            if (state.hasNoComments) {
                // The hint's own clickable sits inside the card's clickable, so a tap on the hint
                // is consumed there and calls onInputClick rather than the card's handler.
                AdditionalWidgetText(
                    text = stringResource(id = R.string.plugin_renritec_description_comments_widget_disabled),
                    color = extendedColors().textHintColor, // the built theme's hint colour
                    modifier = Modifier.weight(1f).appiumTag("comments_hint").clickableWithoutIndication(onClick = onInputClick),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.1.sp,
                    lineHeight = 24.sp
                )
            } else {
                // A plain Text is used because the last comment may wrap to two lines before the
                // ellipsis, while the helper allows only one.
                Text(
                    text = state.lastCommentText,
                    modifier = Modifier.weight(1f).appiumTag("comments_last"),
                    color = extendedColors().textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Applies a fixed 14sp size, one line and an ellipsis. Weight, letter spacing and line height
 * default to Medium, 0.01sp and unspecified, and only the hint overrides them.
 */
@Composable
@Suppress("LongParameterList")
private fun AdditionalWidgetText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    fontWeight: FontWeight = FontWeight.Medium,
    letterSpacing: TextUnit = 0.01.sp,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
