/*
 * Draws a compact reaction pill in one rounded row: a like icon with a count, a thin divider, then
 * a dislike icon. Likes keeps no state of its own. The caller passes the count and both selection
 * flags, and gets taps back through one callback whose Boolean tells like from dislike.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.likes.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.renritec.appium.appiumTag as testTag
import ru.renritec.player.plugin.description.R
import ru.renritec.uikit.animation.playSelectAnimation
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.theme.neutral
import ru.renritec.uikit.theme.border
import androidx.compose.foundation.clickable
import ru.renritec.uikit.view.text.AutoHidingText

/**
 * A tap only calls onReactionClick(true) for like or onReactionClick(false) for dislike and
 * changes nothing here, so the icons switch only when the caller recomposes with new flags. Each
 * flag is read on its own and picks only its own icon.
 */
@Composable
internal fun Likes(
    modifier: Modifier,
    reactionCount: String = "",
    isLikeSelected: Boolean = false,
    isDislikeSelected: Boolean = false,
    onReactionClick: (isLike: Boolean) -> Unit = {},
) {
    RenritecThemeDayNight {
        // The 36dp minimum height, less 4dp of vertical padding on each side, leaves at least 28dp
        // of content height, in which the 17dp icons and the 20dp divider are centred. The
        // background comes before the padding, so the rounded surface also covers the padded area.
        Row(
            modifier = modifier
                .heightIn(min = 36.dp)
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 7.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons get the same neutral tint in every state, so selection shows only through
            // the switch between fill and outline drawables.
            val likeColorFilter = ColorFilter.tint(extendedColors().neutral)

            val likeIconModifier = Modifier.size(17.dp).playSelectAnimation(isLikeSelected)

            // For example, isLikeSelected = true draws like_fill and false draws like_outline.
            val likeIcon =
                if (isLikeSelected) R.drawable.like_fill else R.drawable.like_outline

            // The icon has no content description, and tests find it by the button_like tag. The
            // clickable comes after the size, so the touch area is the 17dp box.
            Image(
                painter = painterResource(likeIcon),
                contentDescription = null,
                modifier = likeIconModifier
                    .clickable {
                        onReactionClick(true)
                    }
                    .testTag("button_like"),
                contentScale = ContentScale.Inside,
                colorFilter = likeColorFilter,
            )

            // The count is shown exactly as the caller formatted it, and its 8dp start padding
            // separates it from the like icon.
            AutoHidingText(
                text = reactionCount,
                contentPadding = PaddingValues(start = 8.dp),
                style = MaterialTheme.typography.body2,
                color = extendedColors().textPrimary,
            )

            // Equal 8dp gaps on both sides keep the divider centred between the count and the
            // dislike icon.
            Spacer(modifier = Modifier.width(8.dp))

            LikesDivider()

            Spacer(modifier = Modifier.width(8.dp))

            // Mirrors the like icon: isDislikeSelected picks dislike_fill over dislike_outline,
            // and it also drives that icon's animation modifier.
            val dislikeIcon =
                if (isDislikeSelected) R.drawable.dislike_fill else R.drawable.dislike_outline
            val dislikeColorFilter = ColorFilter.tint(extendedColors().neutral)
            val dislikeIconModifier = Modifier.size(17.dp).playSelectAnimation(isDislikeSelected)

            Image(
                painter = painterResource(dislikeIcon),
                contentDescription = null,
                modifier = dislikeIconModifier
                    .clickable {
                        onReactionClick(false)
                    }
                    .testTag("button_dislike"),
                contentScale = ContentScale.Inside,
                colorFilter = dislikeColorFilter,
            )

        }
    }
}

/**
 * Draws a 1dp by 20dp bar in the border colour, and the clip comes before the background so the
 * fill gets 2dp rounded corners.
 */
@Composable
private fun LikesDivider() {
    Spacer(
        modifier = Modifier
            .width(1.dp)
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(color = extendedColors().border)
    )
}
