/*
 * Renders the comments surface as two full-size layers: the parent comment list underneath and,
 * while state.isRepliesOpened is true, a replies list that fades and slides in over it. Both
 * layers share the same action callbacks, loading flag, loadMore and scroll-to-reply sender. The
 * replies layer draws from a locally held copy of repliesState, not from state directly.
 */
package ru.renritec.multiplatform.shared.video.comments.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.ui.views.ParentScreen
import ru.renritec.multiplatform.shared.video.comments.ui.views.ReplyScreen
import ru.renritec.multiplatform.shared.video.comments.ui.views.ScrollToReplyCommentEventSender

@Composable
public fun CommentsContent(
    state: CommentsScreenState,
    modifier: Modifier = Modifier,
    onOpenSubmenu: (CommentItem) -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onOpenReply: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    loadMore: () -> Unit = {},
    onChannelClick: (CommentItem.User) -> Unit = {},
    scrollToReplyCommentEventSender: ScrollToReplyCommentEventSender,
    onMentionClicked: (CommentItem.BroReplyComment) -> Unit = {},
    parentScrollState: State<LazyListState>,
    childrenScrollState: MutableState<LazyListState>
) {
    // Box draws children in order, so the replies layer added after ParentScreen covers it while
    // visible.
    Box(
        modifier = modifier
            .fillMaxSize()
            .appiumTag("comments_surface")
    ) {
        // Only the parent layer gets onOpenReply and a read-only scroll state; the replies layer
        // gets onMentionClicked and a MutableState instead.
        ParentScreen(
            modifier = Modifier.fillMaxSize(),
            isLoading = state.isLoading,
            state = state.parentCommentsState,
            onOpenSubmenu = onOpenSubmenu,
            onLike = onLike,
            onDislike = onDislike,
            onOpenReply = onOpenReply,
            onReply = onReply,
            loadMore = loadMore,
            onChannelClick = onChannelClick,
            parentScrollState = parentScrollState,
            scrollToReplyCommentEventSender = scrollToReplyCommentEventSender,
        )

        AnimatedVisibility(
            visible = state.isRepliesOpened,
            enter = fadeIn() + slideInHorizontally(),
            exit = slideOutHorizontally() + fadeOut(),
            modifier = Modifier.fillMaxSize()
        ) {
            // AnimatedVisibility drops its content once fully hidden, so this is recreated on each
            // opening, seeded with the current repliesState.
            val lastState = remember { mutableStateOf(state.repliesState) }
            ReplyScreen(
                state = lastState.value,
                isLoading = state.isLoading,
                onOpenSubmenu = onOpenSubmenu,
                onLike = onLike,
                onDislike = onDislike,
                onReply = onReply,
                onMentionClicked = onMentionClicked,
                scrollToReplyCommentEventSender = scrollToReplyCommentEventSender,
                onChannelClick = onChannelClick,
                loadMore = loadMore,
                childrenScrollState = childrenScrollState,
            )

            // Restarts on every repliesState change, cancelling a pending delay. While replies are
            // closed, the copy keeps the old value for 400 ms, so content sliding out still shows
            // the old replies; while open, it updates at once.
            LaunchedEffect(state.repliesState) {
                if (!state.isRepliesOpened) {
                    delay(400) // Пока ответы закрыты, состояние обновляется с задержкой
                }
                lastState.value = state.repliesState
            }
        }
    }
}
