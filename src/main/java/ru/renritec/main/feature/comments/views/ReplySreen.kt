/*
 * Draws the reply thread of one comment: a header, a scrollable list of the parent comment with
 * its replies, and a text input pinned below it. ReplyScreen reads everything from
 * CommentsScreenState and passes every user action back out through callbacks. It also listens to
 * a SharedEventSender of item indexes and scrolls the list to each index it receives. The scroll
 * helper's LazyListState is shared by that scroll listener and the LazyColumn, so both act on the
 * same list position.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.view.swipe.disableSwipeForMultipleItemsAtOnce

@Composable
fun ReplyScreen(
    state: CommentsScreenState,
    inputState: CommentsScreenState.InputState,
    showExternalInput: () -> Unit = {},
    onMessageInput: (String) -> Unit = {},
    onSendClick: () -> Unit = {},
    onDeleteMention: () -> Unit = {},
    onOpenSubmenu: (CommentItem) -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    onReplyClose: () -> Unit = {},
    onMentionClicked: (CommentItem.BroReplyComment) -> Unit = {},
    scrollEvent: SharedEventSender<Int> = SharedEventSender(),
    onClose: () -> Unit = {},
    onChannelClick: (CommentItem.User) -> Unit = {},
    loadMore: () -> Unit = {},
    scrollHelper: CommentLazyListScrollHelper
) {
    // Without replies state the screen draws nothing at all, not even the header or the input.
    val repliesState = state.repliesState ?: return

    // The column is padded for the navigation bar only when isEdgeToEdgeNeedsToBeHandled() reports
    // that the system will not do it.
    Column(
        modifier = Modifier.conditional(isEdgeToEdgeNeedsToBeHandled()) {
            // отступ под навбар
            navigationBarsPadding()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RepliesHeader(
            repliesCount = repliesState.title, // the built RepliesState's title
            onReplyClose = onReplyClose,
            onClose = onClose,
        )

        // The effect is keyed on scrollEvent, so passing a different sender cancels the old
        // collection and starts a new one. launchIn(this) ties the collection to the effect's
        // scope, so it stops when the screen leaves composition. With debounce(300), a burst of
        // requests such as indexes 3, 7 and 12 within 300 ms produces a single scroll to 12.
        LaunchedEffect(scrollEvent) {
            scrollEvent
                .observe()
                .debounce(300)
                .onEach {
                    scrollHelper.state.scrollToItem(it) // as the parent screen scrolls
                }
                .launchIn(this)
        }

        // The State always holds the list from the latest recomposition, and this same State
        // object is handed to every row below.
        val scrolledItemsState = rememberUpdatedState(repliesState.commentsWithParentComment)
        // This is the same LazyListState that the scroll effect above moves, so scrolls requested
        // through scrollEvent show up in this list.
        val lazyListState = scrollHelper.state

        // weight(1f) gives the list all the height left over by the header and the input, which
        // keeps the input at the bottom of the column.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .background(
                    MaterialTheme.extendedColors.neutral1to900,
                )
                .disableSwipeForMultipleItemsAtOnce(),
            state = lazyListState,
        ) {
            // Each row's key is its item's hashCode, so items in the list must not share a hash,
            // because LazyColumn needs distinct keys.
            itemsIndexed(
                scrolledItemsState.value,
                key = { _, item -> item.hashCode() }
            ) { _, item ->
                CommentReplyItem(
                    item = item,
                    onReplyClick = onReply,
                    state = state,
                    items = scrolledItemsState,
                    replies = repliesState,
                    loadMore = loadMore,
                    onOpenSubmenu = onOpenSubmenu,
                    onLike = onLike,
                    onDislike = onDislike,
                    onMentionClicked = onMentionClicked,
                    onChannelClick = onChannelClick,
                    scrollHelper = scrollHelper,
                )
            }
        }
        // The input comes after the weighted list, so it stays visible below the replies whatever
        // their number.
        CommentInput(
            state = inputState,
            isExternalInput = true, // was isFocused, which CommentInput lacks
            onMessageInput = onMessageInput,
            onSendClick = onSendClick,
            onDeleteMention = onDeleteMention,
            showExternalInput = showExternalInput,
        )
    }
}

/**
 * The preview draws the screen with one parent comment and one reply and leaves every callback at
 * its no-op default.
 */
@Preview
@Composable
private fun ReplyScreen_Preview() {
    val inputState = CommentsScreenState.InputState()

    // run builds the users and comments and yields only the finished RepliesState.
    val replies = run {
        val user = CommentItem.User(
            id = 4771,
            name = "Jane Sample",
            avatarUrl = "https://static.example/static/img/_thumb_default_04.png"
        )

        val parentComment = CommentItem.ParentComment(
            id = "213324324",
            replyTime = "12 мин назад",
            createdTsReal = 0,
            likesCount = 8200,
            dislikesCount = 3420000,
            reactionState = CommentItem.ReactionState.NONE,
            replCount = 1,
            user = user,
            text = "БК-500 вообще новьё сейчас, наводится на тепло, каждая вспышка это срабатывание суббоеприпаса, если срабатывают значит цель себе нашли, а судя по тому сколько там вспышек кинули их очень удачно"
        )

        val userChild = CommentItem.User(
            id = 3368,
            name = "Тестовый Пользователь",
            avatarUrl = "https://static.example/static/img/_thumb_default_04.png"
        )

        // parentId equals the parent comment's id, which links this reply to that parent.
        val childComment = CommentItem.ParentReplyComment(
            parentId = "213324324",
            id = "2133243242",
            replyTime = "12 мин назад",
            createdTsReal = 0,
            likesCount = 8200,
            dislikesCount = 3420000,
            reactionState = CommentItem.ReactionState.NONE,
            user = userChild,
            text = "Классно"
        )

        CommentsScreenState.RepliesState(
            parentComment = parentComment,
            comments = persistentListOf(
                childComment
            )
        )
    }

    // Only repliesState is set, which is enough to pass the early return; the screen helper comes
    // from rememberCommentScrollHelper.
    ReplyScreen(
        state = CommentsScreenState(
            repliesState = replies,
        ),
        inputState = inputState,
        scrollHelper = rememberCommentScrollHelper(),
    )
}
