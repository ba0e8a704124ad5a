/*
 * Draws one 55 dp reaction cell that loads an emoji image from its URL inside AnimationBox, which
 * receives the caller's transition state. A click starts a timed dismiss through the DismissHelper
 * and then reports the emoji's id as ClickInfo.Extended. A selected emoji gets a filled circle
 * behind it in its contrast colour, and the same colour tints the unbounded ripple.
 */
package ru.renritec.common.likes.main.composable.popup

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.renritec.common.likes.main.R
import ru.renritec.common.likes.main.helpers.DismissHelper
import ru.renritec.common.likes.main.helpers.toColor
import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo
import ru.renritec.multiplatform.shared.video.likes.controller.EmojiModel
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun EmojiItem(
    animState: MutableTransitionState<Boolean>,
    emoji: EmojiModel,
    isLike: Boolean,
    dismissHelper: DismissHelper,
    onReactionClick: (ClickInfo) -> Unit,
) {
    // Emojis without a contrast colour fall back to the theme's hint colour, so both the ripple
    // and the selected background always have a colour.
    val contrastColor = emoji.contrastColor?.toColor() ?: MaterialTheme.extendedColors.textHintColor
    // On click the dismiss is started before onReactionClick runs, so the popup begins closing in
    // the same click that reports the reaction. The unbounded ripple can spread past the 55 dp
    // box.
    Box(
        modifier = Modifier
            .size(55.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    color = contrastColor,
                ),
                onClick = {
                    dismissHelper.triggerAnimatedDismiss(300L)
                    onReactionClick.invoke(ClickInfo.Extended(emoji.id))
                },
            )
            .then(
                if (emoji.selected) {
                    // A selected emoji gets a circle in its contrast colour, drawn behind the
                    // image.
                    Modifier
                        .background(
                            color = contrastColor,
                            shape = CircleShape
                        )
                } else {
                    // When the emoji is not selected, this empty Modifier makes then() add
                    // nothing.
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // AnimationBox gets the same animState that the caller passed in.
        AnimationBox(
            animState,
        ) {
            // Placeholder and error share one drawable chosen by isLike, so the plain like or
            // dislike icon shows while loading and if loading fails. With 8 dp padding the image
            // fills a 39 dp square, and FillBounds stretches it to that square whatever its aspect
            // ratio.
            AsyncImage(
                model = emoji.url,
                contentDescription = null,
                modifier = Modifier
                    .size(55.dp)
                    .padding(8.dp),
                placeholder = painterResource(
                    if (isLike) R.drawable.ic_reaction_like else R.drawable.ic_reaction_dislike
                ),
                error = painterResource(
                    if (isLike) R.drawable.ic_reaction_like else R.drawable.ic_reaction_dislike
                ),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
