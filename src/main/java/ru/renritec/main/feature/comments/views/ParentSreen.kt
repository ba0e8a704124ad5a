/*
 * Renders the parent-comments panel as a column: a header with the count title, a scrollable list
 * of comments that includes the pinned one, and a message input at the bottom. Every user action
 * goes unchanged to the caller's lambdas, so the composable keeps no state of its own beyond what
 * scrollHelper owns. Scroll requests arrive as item indices through scrollEvent and are applied to
 * the same list state the LazyColumn uses. Reaching the last row asks for the next page through
 * loadMore.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.view.swipe.disableSwipeForMultipleItemsAtOnce

/**
 * Every callback defaults to a no-op, so only state, inputState and scrollHelper must be passed;
 * scrollHelper has no default, so the caller always supplies the list state this screen scrolls.
 */
@Composable
internal fun ParentScreen(
    state: CommentsScreenState,
    inputState: CommentsScreenState.InputState,
    onOpenSubmenu: (CommentItem) -> Unit = {},
    showExternalInput: () -> Unit = {},
    onMessageInput: (String) -> Unit = {},
    onSendClick: () -> Unit = {},
    onDeleteMention: () -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onOpenReply: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    loadMore: () -> Unit = {},
    onClose: () -> Unit = {},
    scrollEvent: SharedEventSender<Int> = SharedEventSender(),
    onChannelClick: (CommentItem.User) -> Unit = {},
    scrollHelper: CommentLazyListScrollHelper,
) {
    val parentCommentsState = state.parentCommentsState
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.getExtendedColors().neutral1to900
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommentsHeader(
            commentsCount = parentCommentsState.commentsCountTitle,
            onClose = onClose
        )

        // Reading the list through rememberUpdatedState lets the item lambdas and the last-index
        // check see the newest list value, pinned entry included, on each recomposition.
        val comments = rememberUpdatedState(parentCommentsState.commentsWithPinnedComment)
        // Scroll requests are debounced so that bursts of events lead to a single scroll
        LaunchedEffect(scrollEvent) {
            // launchIn(this) runs the collection in the effect's scope, so it is cancelled and
            // restarted when a different scrollEvent instance is passed or the screen leaves
            // composition. With the 300 ms debounce, indices 5, 9 and 12 sent within 300 ms of
            // each other end in a single scrollToItem(12).
            scrollEvent.observe()
                .debounce(300)
                .onEach {
                    // scrollToItem jumps straight to the index without animation on the same state
                    // the LazyColumn is bound to.
                    scrollHelper.state.scrollToItem(it)
                }
                .launchIn(this)
        }

        val listState = scrollHelper.state
        // weight(1f) gives the list the height left between the header and the input, so the input
        // stays at the bottom of the column.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .disableSwipeForMultipleItemsAtOnce(),
            state = listState,
        ) {
            // Keys are positions, not comment ids, so any remembered state in a row stays with its
            // slot when the list contents change.
            itemsIndexed(
                items = comments.value,
                key = { index, _ -> index }
            ) { index, comment ->
                if (index == comments.value.lastIndex) {
                    LaunchedEffect(Unit) {
                        loadMore()
                    }
                }
                // The built Comment row (it was called as CommentTree, with text flags the state lacks)
                Comment(
                    item = comment,
                    index = index,
                    isPinned = comment == parentCommentsState.pinnedComment,
                    onOpenReplies = onOpenReply,
                    onChannelClick = onChannelClick,
                    onLike = onLike,
                    onDislike = onDislike,
                    onReply = onReply,
                    onMoreClick = onOpenSubmenu,
                    scrollHelper = scrollHelper,
                )
            }
        }

        CommentInput(
            inputState,
            true,
            onMessageInput = onMessageInput,
            onSendClick = onSendClick,
            onDeleteMention = onDeleteMention,
            showExternalInput = showExternalInput
        )
    }

}

/**
 * Builds a state with one parent comment and a default input state. All callbacks keep their no-op
 * defaults, and rememberCommentScrollHelper supplies the list state.
 */
@Preview(showBackground = true)
@Composable
private fun ParentScreen_Preview() {
    ParentScreen(
        state = CommentsScreenState(
            false,
            null,
            "tacimates",
            null,
            false,
            false,
            parentCommentsState = CommentsScreenState.ParentCommentsState(
                commentsCount = 4468,
                comments = persistentListOf(
                    CommentItem.ParentComment(
                        id = "20",
                        replyTime = "12 мин назад",
                        createdTsReal = 0,
                        likesCount = 8200,
                        dislikesCount = 3420000,
                        reactionState = CommentItem.ReactionState.NONE,
                        replCount = 0,
                        user = CommentItem.User(
                            id = 4771,
                            name = "Test User",
                            avatarUrl = "https://static.example/static/img/_thumb_default_04.png"
                        ),
                        text = "БК-500 вообще новьё сейчас, наводится на тепло, каждая вспышка это сработывание суббоеприпаса, если срабатывают значит цель себе нашли, а судя по тому сколько там вспышек кинули их очень удачно"
                    )
                )
            )
        ),
        inputState = CommentsScreenState.InputState(),
        scrollHelper = rememberCommentScrollHelper()
    )
}
