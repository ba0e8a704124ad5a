/*
 * Renders the comments sheet for one comments mode by collecting the view model's screen state and
 * switching between the top-level comment list and a reply thread. The mode passed in is compared
 * with the view model's current mode, and the sheet composes only when they match.
 * AnimatedNavigator picks the visible screen from isRepliesOpened and animates the change. Both
 * screens forward every user action straight to view model methods, so all state changes go
 * through the view model and return as a new CommentsScreenState.
 */
package ru.renritec.main.feature.comments

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.main.feature.comments.views.ParentScreen
import ru.renritec.main.feature.comments.views.ReplyScreen
import ru.renritec.main.feature.comments.views.rememberCommentScrollHelper
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
fun CommentsScreen(
    viewModel: CommentsViewModel,
    commentsMode: CommentsMode
) {
    val sheetState by viewModel.state.collectAsStateWithLifecycle() // the built extension form
    // Because this helper is remembered here rather than inside the parent content, it stays in
    // place while the reply screen replaces ParentScreen, and ParentScreen gets the same helper
    // back when it returns.
    val scrollHelper = rememberCommentScrollHelper()
    val currentCommentsMode by viewModel.commentsMode.collectAsState()
    // If the caller's mode differs from the view model's current mode, nothing is composed at all,
    // including the Box and both screens.
    if (commentsMode == currentCommentsMode) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            AnimatedNavigator(
                sheetState = sheetState,
                parentScreen = { state ->
                    ParentScreen(
                        state = state,
                        inputState = state.inputState,
                        onOpenSubmenu = viewModel::onOpenSubmenu,
                        showExternalInput = viewModel::showInput,
                        onMessageInput = viewModel::onMessageInput,
                        onSendClick = viewModel::onSend,
                        onDeleteMention = viewModel::onDeleteMention,
                        onLike = viewModel::onLike,
                        onDislike = viewModel::onDislike,
                        onOpenReply = viewModel::onOpenReply,
                        onReply = viewModel::onReply,
                        loadMore = viewModel::loadMoreComments,
                        onClose = viewModel::onClose,
                        scrollEvent = viewModel.scrollEvent,
                        onChannelClick = viewModel::openChannel,
                        scrollHelper = scrollHelper,
                    )
                },
                replyScreen = { state ->
                    val repliesState = state.repliesState
                    val scrollHelper = rememberCommentScrollHelper()
                    if (repliesState != null) {
                        // Reached only when repliesState is non-null; otherwise the replies slot
                        // shows nothing. The scrollHelper used here is remembered inside the reply
                        // content, so it leaves composition whenever replies close and a new one
                        // is created each time they open.
                        ReplyScreen(
                            state = state,
                            inputState = state.inputState,
                            showExternalInput = viewModel::showInput,
                            onMessageInput = viewModel::onMessageInput,
                            onSendClick = viewModel::onSend,
                            onDeleteMention = viewModel::onDeleteMention,
                            onOpenSubmenu = viewModel::onOpenSubmenu,
                            onLike = viewModel::onLike,
                            onDislike = viewModel::onDislike,
                            onReply = viewModel::onReply,
                            onReplyClose = viewModel::closeReplies,
                            onMentionClicked = viewModel::onMentionClicked,
                            scrollEvent = viewModel.scrollEvent,
                            onClose = { viewModel.onClose() },
                            onChannelClick = viewModel::openChannel,
                            loadMore = viewModel::loadMoreComments,
                            scrollHelper = scrollHelper
                        )
                    }
                }
            )
        }
    }
}

/**
 * The opt-in covers the infix with, which pairs an enter transition with an exit transition.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
private fun AnimatedNavigator(
    sheetState: CommentsScreenState,
    parentScreen: @Composable (CommentsScreenState) -> Unit,
    replyScreen: @Composable (CommentsScreenState) -> Unit
) {

    // The animation is keyed on the isRepliesOpened boolean alone, so a change inside the same
    // screen, such as a different reply thread while replies stay open, swaps content without a
    // transition.
    AnimatedContent(
        targetState = sheetState.isRepliesOpened,
        transitionSpec = {
            if (targetState) {
                // Opening replies: the reply screen slides in from the right edge toward the left
                // over 200 ms while the parent fades to fully transparent over the same 200 ms.
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(200)
                ) with fadeOut(
                    animationSpec = tween(200),
                    targetAlpha = 0f
                )
            } else {
                // Closing replies reverses this: the parent fades in from alpha 0 while the reply
                // screen slides out to the right, both over 200 ms.
                fadeIn(
                    animationSpec = tween(200),
                    initialAlpha = 0f
                ) with slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(200)
                )
            }.apply {
                // the replies screen is drawn above the parent screen while it slides in
                targetContentZIndex = if (targetState) 1f else 0f
            }
        },
        label = ""
    ) { isRepliesOpened ->
        if (isRepliesOpened) {
            // Both branches read the enclosing sheetState, not the boolean key, so each gets the
            // latest state as it recomposes.
            replyScreen(sheetState)
        } else {
            parentScreen(sheetState)
        }
    }
}
