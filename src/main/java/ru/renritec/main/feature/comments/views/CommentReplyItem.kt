// Written from its caller (ReplyScreen's rows): one row of the replies list, the built Comment row, asking
// for the next page of replies when the last row is composed while the host has one.
package ru.renritec.main.feature.comments.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

@Composable
internal fun CommentReplyItem(
    item: CommentItem,
    onReplyClick: (CommentItem) -> Unit,
    state: CommentsScreenState,
    items: State<List<CommentItem>>,
    replies: CommentsScreenState.RepliesState,
    loadMore: () -> Unit,
    onOpenSubmenu: (CommentItem) -> Unit,
    onLike: (CommentItem) -> Unit,
    onDislike: (CommentItem) -> Unit,
    onMentionClicked: (CommentItem.BroReplyComment) -> Unit,
    onChannelClick: (CommentItem.User) -> Unit,
    scrollHelper: CommentLazyListScrollHelper,
) {
    val index = items.value.indexOf(item)
    if (index == items.value.lastIndex && replies.nextPageUrl != null && !state.isLoading) {
        LaunchedEffect(Unit) { loadMore() }
    }
    Comment(
        item = item,
        index = index,
        isReplyCountVisible = false,
        onMoreClick = onOpenSubmenu,
        onLike = onLike,
        onDislike = onDislike,
        onReply = onReplyClick,
        onMentionClicked = onMentionClicked,
        onChannelClick = onChannelClick,
        scrollHelper = scrollHelper,
    )
}
