/*
 * Renders a thread of replies as a scrollable list in which each reply sits in a swipe container,
 * and swiping a reply sends it to onReply. Scroll requests from the ScrollEventSender go to a
 * CommentsScrollHelper built over the given list state. That same helper drives the list and is
 * passed to every Comment. Paging happens during composition: when the last reply is composed and
 * nothing is loading, a non-blank next cursor calls loadMore. A progress row is added at the end
 * while loading.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import comments.replies.RepliesState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views.CommentsScrollHelper
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views.rememberCommentsScrollHelper
import ru.renritec.uikit.view.progress.ProgressIndicator
import ru.renritec.uikit.view.swipe.SwipeToActionContainer
import ru.renritec.uikit.view.swipe.disableSwipeForMultipleItemsAtOnce
import theme.CommentsPalette
import theme.CommentsTheme

@Composable
fun ReplyScreen(
    repliesState: RepliesState? = null,
    isLoading: Boolean = false,
    onOpenSubmenu: (CommentItem) -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    onMentionClicked: (CommentItem.BroReplyComment) -> Unit = {},
    onTimeCodeTextClick: (String) -> Unit = {},
    scrollEventSender: ScrollEventSender = rememberScrollEventSender(),
    onChannelClick: (CommentItem.User) -> Unit = {},
    loadMore: () -> Unit = {},
    modifier: Modifier = Modifier,
    listState: State<LazyListState> = mutableStateOf(LazyListState())
) {
    // Until replies state exists, nothing is composed, not even the background, so the scroll
    // helper and its collector are not created either.
    if (repliesState == null) return
    val scrollHelper: CommentsScrollHelper = rememberCommentsScrollHelper(listState.value)
    // The effect is keyed on the sender, so collection restarts only when a different sender is
    // passed in, and it stops when ReplyScreen leaves composition.
    LaunchedEffect(scrollEventSender) {
        scrollEventSender.collect(scrollHelper::scrollTo, this)
    }
    // User scrolling follows visibleItems, while the rows are built from items.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(CommentsTheme.colors.background)
            .disableSwipeForMultipleItemsAtOnce(),
        state = scrollHelper.state,
        userScrollEnabled = repliesState.visibleItems.isNotEmpty()
    ) {
        // Rows are keyed by position, so animateItem and any saved row state follow the index
        // rather than the reply itself.
        itemsIndexed(
            items = repliesState.items,
            key = { index, _ -> index },
        ) { index, item ->
            SwipeToActionContainer(
                modifier = Modifier.animateItem(),
                item = item,
                onSwipe = onReply,
                iconRes = 2131231655,
                background = CommentsPalette.swipeActionBackground,
            ) {
                // isOwnComment compares the reply's id with the current user's id, and hasBroReply
                // is always false on this screen.
                Comment(
                    item = item,
                    index = index,
                    isOwnComment = item.id == repliesState.currentUser.id,
                    hasOwnReply = item.id != repliesState.currentUser.id,
                    hasBroReply = false,
                    onOpenSubmenu = onOpenSubmenu,
                    onLike = onLike,
                    onDislike = onDislike,
                    onReply = onReply,
                    onMentionClicked = onMentionClicked,
                    onTimeCodeTextClick = onTimeCodeTextClick,
                    onChannelClick = onChannelClick,
                    commentsScrollHelper = scrollHelper
                )
            }
            // Request the next page once the last reply is shown and a cursor is available
            if (!isLoading && index == repliesState.items.lastIndex) {
                // A cursor of null, "" or "   " counts as no next page, while "abc" leads to
                // loadMore.
                val cursor = repliesState.nextCursor
                val hasNextCursor = !cursor.isNullOrBlank()
                if (hasNextCursor) {
                    // This call happens while the last row is composed, so every recomposition of
                    // that row with isLoading still false can call loadMore again.
                    loadMore()
                }
            }
        }
        // The spinner is its own row after the replies, so it scrolls with the list and plays no
        // part in the last-index paging check.
        if (isLoading) {
            item {
                ProgressIndicator(
                    isLoading,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.surface.copy(alpha = .6f))
                        .padding(vertical = 12.dp),
                    size = 24.dp,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}
