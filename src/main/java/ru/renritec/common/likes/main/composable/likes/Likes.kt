/*
 * Draws a compact reaction bar: a like icon, an optional counter, a divider and a dislike icon on
 * a rounded surface, with an emoji popup and two overlay animations. Likes keeps no reaction data
 * of its own: everything it shows comes from LikesViewState, and every user action goes out
 * through the callbacks. Each icon sits in a ChangeIconContainer that reports animation progress,
 * while the Like inside it reports its horizontal arrow position for the popup to read. A single
 * flag, set by either container, gates both BlackHole overlays.
 */
package ru.renritec.common.likes.main.composable.likes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.common.likes.main.R
import ru.renritec.common.likes.main.composable.popup.EmojiPopup
import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo
import ru.renritec.multiplatform.shared.video.likes.controller.LikesViewState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

/**
 * Every parameter has a default, so calling Likes() with no arguments renders a default
 * LikesViewState and ignores all actions.
 */
@Composable
fun Likes(
    state: LikesViewState = LikesViewState(),
    onChangeImages: () -> Unit = {},
    onAnimFinished: (Boolean) -> Unit = {},
    onReactionClick: (ClickInfo) -> Unit = {},
    onReactionLongClick: (Boolean) -> Unit = {},
    onDismissEmojiPopup: () -> Unit = {}
) {
    // Each Like writes its own x here through onGetArrowPosition, and remember keeps the value
    // across recompositions. Until a position is reported, the value stays 0f, and the popup arrow
    // would use that.
    val arrowPosXLike = remember { mutableStateOf(0f) }
    val arrowPosXDislike = remember { mutableStateOf(0f) }

    // Both containers write this one flag, so the last report wins. The BlackHoles pair it with
    // the per-side update flag, so only the side that is animating shows its overlay.
    var isOvalsAnimated by remember { mutableStateOf(false) }

    RenritecThemeDayNight {
        Box {
            Row(
                modifier = Modifier
                    .heightIn(min = 33.9.dp)
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The like and dislike containers share onChangeImages and onAnimFinished, so
                // these callbacks cannot tell which side triggered them.
                ChangeIconContainer(
                    isLike = true,
                    updateAnimationEnabled = state.updateAnimationLike,
                    withDelay = state.animationDelayLike,
                    onOvalsAnimated = { isOvalsAnimated = it },
                    onMiddleOfAnim = onChangeImages,
                    onAnimFinished = onAnimFinished
                ) {
                    Like(
                        image = state.likeImage,
                        placeholder = R.drawable.ic_reaction_like,
                        onClick = { onReactionClick.invoke(ClickInfo.Default(true)) },
                        onLongClick = { onReactionLongClick(true) },
                        onGetArrowPosition = { x -> arrowPosXLike.value = x }
                    )
                }

                // An empty counter removes both the text and its leading spacer, so the divider
                // then follows the like icon after a single 8dp gap.
                if (state.counter.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = state.counter,
                        color = MaterialTheme.extendedColors.tintOnBackground,
                        style = MaterialTheme.typography.body1
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                LikesDivider()

                Spacer(modifier = Modifier.width(8.dp))

                ChangeIconContainer(
                    isLike = false,
                    updateAnimationEnabled = state.updateAnimationDislike,
                    withDelay = state.animationDelayDislike,
                    onOvalsAnimated = { isOvalsAnimated = it },
                    onMiddleOfAnim = onChangeImages,
                    onAnimFinished = onAnimFinished
                ) {
                    Like(
                        image = state.dislikeImage,
                        placeholder = R.drawable.ic_reaction_dislike,
                        onClick = { onReactionClick.invoke(ClickInfo.Default(false)) },
                        onLongClick = { onReactionLongClick(false) },
                        onGetArrowPosition = { x -> arrowPosXDislike.value = x }
                    )
                }

                if (state.popupVisible) {
                    EmojiPopup(
                        isLike = state.isLike,
                        emojiList = state.emojiList,
                        arrowPositionX = if (state.isLike) arrowPosXLike.value else arrowPosXDislike.value,
                        onReactionClick = onReactionClick,
                        onDismissRequest = onDismissEmojiPopup
                    )
                }
            }

            // Both BlackHoles come after the Row inside the Box, so they are drawn on top of it.
            // Their offsets mirror each other: the like overlay sits at the bottom start, shifted
            // 2dp right, and the dislike overlay sits at the bottom end, shifted 2dp left. Both
            // are raised 3dp.
            BlackHole(
                modifier = Modifier
                    .offset(x = 2.dp, y = -3.dp)
                    .align(Alignment.BottomStart),
                visible = isOvalsAnimated && state.updateAnimationLike
            )

            BlackHole(
                modifier = Modifier
                    .offset(x = (-2).dp, y = -3.dp)
                    .align(Alignment.BottomEnd),
                visible = isOvalsAnimated && state.updateAnimationDislike
            )
        }
    }
}
