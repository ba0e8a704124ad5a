/*
 * Draws the top bar of a comments sheet, which switches between a comments mode and a reply mode
 * driven by one boolean flag. The flag feeds two AnimatedContent blocks, so the leading icon and
 * the title text animate together whenever it flips. Both texts arrive already formatted from the
 * caller and are shown as they are. Clicks leave the component only through the two callbacks, and
 * the header keeps no state of its own.
 */
package ru.renritec.multiplatform.shared.video.comments.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.shared.video.comments.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * isReply selects the mode: true shows the back icon and replyCount, false shows the comment icon
 * and commentsCount. onReplyClose fires only from the back icon, and both callbacks default to
 * doing nothing.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CommentsScreenHeader(
    modifier: Modifier = Modifier,
    isReply: Boolean,
    replyCount: String,
    commentsCount: String,
    onReplyClose: () -> Unit = {},
    onCloseButtonClick: () -> Unit = {},
) {
    // The Box lets the drag handle Spacer below be placed on top of the Row instead of beside it.
    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // The top padding is 12 + 4 = 16dp. The handle sits at 6dp with a height of 4dp, so it
        // ends at 10dp and stays 6dp clear of the icons and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.getExtendedColors().neutral1to900,
                    shape = RoundedCornerShape(topEnd = 16.dp, topStart = 16.dp),
                )
                .padding(
                    vertical = 12.dp + 4.dp,
                    horizontal = 12.dp,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Scales and fades between the two icon variants. Only the back variant gets a click
            // handler, so in comments mode the leading icon does nothing when tapped.
            AnimatedContent(
                targetState = isReply,
                transitionSpec = {
                    scaleIn().plus(fadeIn()) with scaleOut().plus(fadeOut())
                },
                label = ""
            ) { state ->
                Icon(
                    painter = if (state)  painterResource(id = R.drawable.ic_back) else painterResource(id = R.drawable.ic_comment),
                    contentDescription = null,
                    tint = MaterialTheme.getExtendedColors().tintOnBackground,
                    modifier = if (state) Modifier
                        .clickable() { onReplyClose() }
                        .appiumTag("comments_icon_back")
                     else Modifier.appiumTag("comments_icon_comment"),
                )
            }
            HorizontalSpacer(12.dp)
            // weight(1f) lets the title take all leftover width, which pushes the close icon to
            // the end of the row.
            AnimatedContent(
                targetState = isReply,
                transitionSpec = {
                    (if (targetState) {
                        // Entering reply mode moves the new title in from 100 pixels to the right
                        // and the old one out 100 pixels to the left. The offset is fixed and does
                        // not depend on the text width.
                        slideInHorizontally { 100 } + fadeIn() with
                                slideOutHorizontally { -100 } + fadeOut()
                    } else {
                        // Leaving reply mode mirrors the direction, so going back reads as sliding
                        // the other way. clip = false lets the sliding text draw outside the
                        // bounds while the size changes.
                        slideInHorizontally { -100 } + fadeIn() with
                                slideOutHorizontally { 100 } + fadeOut()
                    }).using(SizeTransform(clip = false))
                },
                label = "",
                modifier = Modifier.weight(1f),
            ) { state ->
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .appiumTag("comments_header"),
                    text = if (state) replyCount else commentsCount,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    color = MaterialTheme.getExtendedColors().titleTextColor,
                )
            }
            // The close icon is always clickable, whatever the mode, and calls onCloseButtonClick
            // directly.
            Icon(
                modifier = Modifier
                    .clickable(
                        onClick = onCloseButtonClick,
                    )
                    .appiumTag("comments_close_button"),
                painter = painterResource(id = R.drawable.ic_close),
                tint = MaterialTheme.getExtendedColors().tintOnBackground,
                contentDescription = null,
            )
        }
        // Drag handle drawn over the top of the header
        Spacer(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(height = 4.dp, width = 40.dp)
                .background(
                    MaterialTheme.getExtendedColors().dividerColor,
                    RoundedCornerShape(2.dp),
                )
                .align(Alignment.TopCenter)
        )
    }
}

/**
 * Preview of comments mode using sample strings. Only commentsCount is visible here.
 */
@Composable
@Preview
private fun CommentsScreenHeaderParentPreview() {
    RenritecThemeDayNight(false) {
        CommentsScreenHeader(
            isReply = false,
            replyCount = "Ответы",
            commentsCount = "36 комментариев"
        )
    }
}

/**
 * Preview of reply mode, where replyCount is shown together with the back icon.
 */
@Composable
@Preview
private fun CommentsScreenHeaderReplyPreview() {
    RenritecThemeDayNight(false) {
        CommentsScreenHeader(
            isReply = true,
            replyCount = "3 ответа",
            commentsCount = "36 комментариев"
        )
    }
}
