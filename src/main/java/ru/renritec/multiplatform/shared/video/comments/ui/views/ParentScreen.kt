/*
 * Renders the top-level comment list as a lazy column in which each comment row sits in a swipe
 * container whose action calls the reply callback. Rows are built from ParentState's comments,
 * with its submenuComment and nextPage deciding submenu placement and paging, and every user
 * action goes to a caller-supplied lambda that does nothing by default. Scroll requests come
 * through a ScrollEventSender and go to a scroll helper whose state also drives the column.
 * Composing the last row can request the next page, and a trailing progress row shows while a load
 * runs.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.Y0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import comments.state.ParentState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views.rememberCommentsScrollHelper
import ru.renritec.uikit.view.progress.ProgressIndicator
import ru.renritec.uikit.view.swipe.SwipeToActionContainer
import ru.renritec.uikit.view.swipe.disableSwipeForMultipleItemsAtOnce
import testing.withTestTag
import theme.swipeActionColor

@Composable
fun ParentScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    parentState: ParentState,
    onOpenSubmenu: (CommentItem) -> Unit = {},
    onLike: (CommentItem) -> Unit = {},
    onDislike: (CommentItem) -> Unit = {},
    onOpenReply: (CommentItem) -> Unit = {},
    onReply: (CommentItem) -> Unit = {},
    loadMore: () -> Unit = {},
    onChannelClick: (CommentItem.User) -> Unit = {},
    onTimeCodeTextClick: (String) -> Unit = {},
    listState: Y0_2<LazyListState> = R0_2.g(LazyListState()),
    scrollEventSender: ScrollEventSender = rememberScrollEventSender()
) {
    val comments = parentState.comments
    // The helper wraps the current LazyListState, and the column uses the helper's state, so
    // scrolls from events move this same list.
    val scrollHelper = rememberCommentsScrollHelper(listState.value)
    // The effect is keyed on the sender, so a new sender instance restarts it; its coroutine scope
    // is passed along and is cancelled when the effect leaves composition.
    LaunchedEffect(scrollEventSender) {
        scrollEventSender.subscribe(scrollHelper::scrollTo, this)
    }
    // Scrolling is turned off while the list is empty, and rows are keyed by id, so each comment
    // id must be unique within the list.
    LazyColumn(
        modifier = SizeKt.d(modifier).disableSwipeForMultipleItemsAtOnce().withTestTag("comments_list"),
        state = scrollHelper.state,
        userScrollEnabled = parentState.comments.isEmpty().not(),
        content = {
            itemsIndexed(
                items = comments,
                key = { _, item -> item.id }
            ) { index, item ->
                SwipeToActionContainer(
                    modifier = Modifier.b(),
                    item = item,
                    onAction = onReply,
                    actionIcon = 2131231655,
                    actionIconTint = swipeActionColor,
                    content = {
                        with(parentState) {
                            // The comment whose submenu is open gets position -1 instead of its
                            // index; for example, the third row with its submenu open gets -1
                            // rather than 2.
                            Comment(
                                comment = item,
                                commentPosition = if (item == submenuComment) -1 else index,
                                isSubmenuOpen = item == submenuComment,
                                isHighLighted = false,
                                itemsMinimized = true,
                                firstReply = true,
                                onOpenSubmenu = onOpenSubmenu,
                                onLike = onLike,
                                onDislike = onDislike,
                                onReply = onReply,
                                onOpenReply = onOpenReply,
                                onTimeCodeTextClick = onTimeCodeTextClick,
                                onChannelClick = onChannelClick,
                                scrollHelper = scrollHelper,
                            )
                        }
                    }
                )

                // Request the next page once the last comment is composed
                if (!isLoading && index == comments.lastIndex && parentState.nextPage != null) loadMore()
            }
            item {
                // This row is always the column's last item, and only its visibility follows
                // isLoading, so its place in the list stays the same between loads.
                ProgressIndicator(
                    visible = isLoading,
                    modifier = SizeKt.d(Modifier)
                        .background(MaterialTheme.colors.a().copy(alpha = 0.6f))
                        .padding(vertical = 12.dp),
                    size = 24.dp,
                    strokeWidth = 2.dp
                )
            }
        })
}
