/*
 * Renders one comment card in a list: a header with avatar, an optional pin mark, the author name,
 * the time and a menu icon, then the body text, a row of like, dislike and reply actions, an
 * optional replies link and a divider. Comment builds the layout and hands the body to
 * CollapsedText, which clips long text to four lines and offers a read-more link. Every tap is
 * passed up through a callback parameter together with the item, so the card holds no data of its
 * own. Its only local state is the read-more flags and the background colour animation, which
 * flashes when the scroll helper reports this card's index.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.animation.Animatable
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.main.feature.comments.R
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.uikit.main.R as UikitR
import ru.renritec.rutubecore.utils.forwardingPainter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

@Composable
private fun CollapsedText(item: CommentItem, onMentionClicked: (CommentItem.BroReplyComment) -> Unit) {
    // Becomes true only after a layout finds the text cut off, so the read-more link cannot appear
    // before the text has been measured.
    var isCollapsed by remember { mutableStateOf(false) }
    // Starts at four and is set to Int.MAX_VALUE by the read-more link. Nothing lowers it again
    // while this composable stays in composition, so an expanded comment stays expanded.
    var maxLines by remember { mutableStateOf(4) }

    val isMention = item is CommentItem.BroReplyComment
    val broItem = item as? CommentItem.BroReplyComment
    // Only used when isMention is true; for other items broItem is null and this string is
    // ignored. For a reply to a user named Ann it is "@Ann", with length 4.
    val mention = "@" + broItem?.broUser?.name
    val annotatedString = buildAnnotatedString {
        append(item.text)
        // Highlight the leading mention of the replied user
        if (isMention && item.text.contains(mention)) {
            // Colours offsets 0 until mention.length, the same range that onClick below treats as
            // the mention.
            addStyle(
                SpanStyle(color = RenritecColor.dodgerBlue),
                0,
                mention.length
            )
        }
    }
    val style = TextStyle(
        color = MaterialTheme.extendedColors.titleTextColor,
        fontSize = 14.sp,
    )
    // ClickableText is used so that the tapped character offset reaches onClick.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .padding(start = 44.dp, top = 4.dp, end = 12.dp)
            .animateContentSize(),
        style = style,
        maxLines = maxLines,
        onTextLayout = {
            // Offer "read more" only when text is cut after the visible lines
            if (it.hasVisualOverflow && it.getLineEnd(3, true) < item.text.length) {
                // getLineEnd(3, true) is the visible end of the fourth line. hasVisualOverflow is
                // checked first, so the text has reached the four-line limit before line index 3
                // is read. After expansion the text no longer overflows, so the flag is not set
                // again.
                isCollapsed = true
            }
        },
        onClick = { position ->
            if (isMention && position <= mention.length) {
                // The !! cannot fail because isMention is true only when the safe cast produced
                // broItem. With mention "@Ann", taps at offsets 0 through 4 report the mentioned
                // reply.
                onMentionClicked(broItem!!)
            }
        }
    )
    // Drawn below the text with the same 44.dp start inset, so the link lines up with the body.
    if (isCollapsed) {
        Text(
            text = stringResource(R.string.comments_read_more),
            modifier = Modifier
                .padding(start = 44.dp, end = 12.dp)
                .clickable {
                    // Lifting the line limit lets animateContentSize on the text animate the
                    // growth; clearing the flag then removes this link.
                    maxLines = Int.MAX_VALUE
                    isCollapsed = false
                },
            style = TextStyle(
                color = MaterialTheme.extendedColors.tintOnSurface,
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * Builds the full card for one item. index must equal the value the scroll helper emits for this
 * card, or the flash never runs. Every callback defaults to a no-op, so callers pass only the ones
 * they handle.
 */
@Composable
fun Comment(
    item: CommentItem,
    index: Int,
    isPinned: Boolean = false,
    isHighlighted: Boolean = false,
    isReplyVisible: Boolean = true,
    isReplyCountVisible: Boolean = true,
    onMoreClick: (CommentItem) -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    onOpenReplies: (CommentItem) -> Unit = {},
    onMentionClicked: (CommentItem.BroReplyComment) -> Unit = {},
    onChannelClick: (CommentItem.User) -> Unit = {},
    scrollHelper: CommentLazyListScrollHelper,
    modifier: Modifier = Modifier
) {
    val highlightColor = MaterialTheme.extendedColors.whiteToPrimary
    val defaultColor = MaterialTheme.extendedColors.neutral1to900
    // Remembered once with the default colour, which is what the card shows between flashes while
    // isHighlighted is false.
    val animatable = remember { Animatable(defaultColor) }

    // Flash the background when the list scrolls to this comment
    LaunchedEffect(scrollHelper) {
        // Collected in the effect's scope, so collection restarts when a different scrollHelper is
        // passed and stops when the card leaves composition.
        scrollHelper.observeOnScrolledEvent()
            .filter { it == index }
            .onEach {
                // animateTo suspends until it finishes, so the colour goes fully to the highlight
                // and then back. onEach handles one event at a time, so a second event for this
                // index waits for the current flash to end.
                animatable.animateTo(highlightColor)
                animatable.animateTo(defaultColor)
            }
            .launchIn(this)
    }

    val bgColor = when {
        // A highlighted comment shows the highlight colour steadily and ignores the flash
        // animation.
        isHighlighted -> MaterialTheme.extendedColors.whiteToPrimary
        else -> animatable.value
    }

    Column(modifier = modifier.background(bgColor)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
        ) {
            // The row's 12.dp start padding plus this 24.dp avatar plus the name's 8.dp gap give
            // 44.dp. That is the start inset reused by the body text, the action row and the
            // replies link, so they all align under the name.
            AsyncImage(
                model = item.user.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable { onChannelClick(item.user) },
                placeholder = forwardingPainter(
                        painterResource(UikitR.drawable.ic_profile_avatar_stub),
                        colorFilter = ColorFilter.tint(
                            MaterialTheme.extendedColors.dividerColor,
                            BlendMode.DstAtop
                        )
                    ),
                contentScale = ContentScale.Crop
            )
            // Like the avatar and the name, the pin mark opens the author's channel when tapped.
            if (isPinned) {
                Image(
                    painter = painterResource(R.drawable.ic_comment_pinned),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .clickable { onChannelClick(item.user) },
                )
            }
            // Takes all the width left over between the avatar (or pin mark) and the menu icon.
            Row(
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // weight(1f, false) lets a long name shrink and ellipsize on one line while the
                // time beside it keeps its full width.
                Text(
                    text = item.user.name,
                    modifier = Modifier
                        .weight(1f, false)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { onChannelClick(item.user) },
                    color = MaterialTheme.extendedColors.titleTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = item.replyTime,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.extendedColors.subtitleTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // An unbounded ripple of radius 24.dp draws a circle around the small icon instead of
            // clipping to the icon's bounds.
            Icon(
                painter = painterResource(R.drawable.ic_comment_more),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 24.dp),
                    onClick = { onMoreClick(item) },
                ),
                tint = MaterialTheme.extendedColors.tintOnBackground
            )
        }
        CollapsedText(item, onMentionClicked)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, top = 8.dp)
        ) {
            // Any state other than LIKED, including DISLIKED, shows the outlined icon.
            val likeIcon = when (item.reactionState) {
                CommentItem.ReactionState.LIKED -> R.drawable.ic_like_on
                else -> R.drawable.ic_like_off
            }
            Icon(
                painter = painterResource(likeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 16.dp),
                        onClick = { onLike(item) },
                    ),
                tint = MaterialTheme.extendedColors.tintOnBackground
            )
            // A count of zero is hidden. hitsToString can yield null, which orEmpty turns into an
            // empty label.
            if (item.likesCount > 0L) {
                Text(
                    text = hitsToString(item.likesCount).orEmpty(),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.extendedColors.tintOnBackground,
                    fontSize = 14.sp,
                )
            }
            // The dislike icon is the like icon turned upside down
            val dislikeIcon = when (item.reactionState) {
                // The filled drawable is used only for DISLIKED, matching how the like icon is
                // chosen above.
                CommentItem.ReactionState.DISLIKED -> R.drawable.ic_like_on
                else -> R.drawable.ic_like_off
            }
            // padding comes before rotate, so the 12.dp gap stays outside the rotated layer and
            // remains on the start side. Only the icon and its touch area are turned.
            Icon(
                painter = painterResource(dislikeIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .rotate(180f)
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 16.dp),
                        onClick = { onDislike(item) },
                    ),
                tint = MaterialTheme.extendedColors.tintOnBackground
            )
            if (item.dislikesCount > 0L) {
                Text(
                    text = hitsToString(item.dislikesCount).orEmpty(),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.extendedColors.tintOnBackground,
                    fontSize = 14.sp,
                )
            }
            // When hidden, nothing takes its place, so the row ends after the dislike icon or its
            // count.
            if (isReplyVisible) {
                Icon(
                    painter = painterResource(R.drawable.ic_reply),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 16.dp),
                            onClick = { onReply(item) },
                        ),
                    tint = MaterialTheme.extendedColors.tintOnBackground
                )
            }
        }
        // The is-check smart-casts item so replCount can be read. Child replies, a count of zero,
        // or isReplyCountVisible set to false all leave out the link. For example, replCount 8_200
        // is formatted by hitsToString and inserted into comments_replies_count.
        if (isReplyCountVisible && item is CommentItem.ParentComment && item.replCount > 0L) {
            Text(
                text = stringResource(
                    R.string.comments_replies_count,
                    hitsToString(item.replCount).orEmpty()
                ),
                modifier = Modifier
                    .padding(start = 44.dp, top = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        onClick = { onOpenReplies(item) },
                    ),
                color = MaterialTheme.extendedColors.additionalMessage,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // A 12.dp bottom gap, then a 1.dp full-width divider in the surface2 colour, separates
        // this card from the next.
        Spacer(Modifier.height(12.dp))
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.extendedColors.surface2)
        )
    }
}

/**
 * Sample card showing a pinned parent comment. Its long text overflows four lines to show the
 * read-more link, and its large counts exercise hitsToString and the replies link.
 */
@Composable
private fun Comment_Preview() {
    // Comment needs a scroll helper as a parameter, so one is remembered here even though nothing
    // in the preview scrolls.
    val helper = rememberCommentScrollHelper()
    val user = CommentItem.User(
        id = 4_771L,
        name = "Alice Example Is Very Very Cute Girl!",
        avatarUrl = "https://static.video.example/static/img/_thumb_default_04.png"
    )
    Comment(
        item = CommentItem.ParentComment(
            id = "20",
            replyTime = "Только что",
            createdTsReal = 0,
            replCount = 8_200,
            likesCount = 3_420_000,
            dislikesCount = 0,
            reactionState = CommentItem.ReactionState.NONE,
            user = user,
            text = "БК-500 вообще новьё сейчас, наводится на тепло, каждая вспышка это срабатывание суббоеприпаса, если срабатывают значит цель себе нашли, а судя по тому сколько там вспышек кинули их очень удачно, БК-500 вообще новьё сейчас, наводится на тепло, каждая вспышка это срабатывание суббоеприпаса, если срабатывают значит цель себе нашли, а судя по тому сколько там вспышек кинули их очень удачно"
        ),
        index = 0,
        isPinned = true,
        scrollHelper = helper
    )
}
