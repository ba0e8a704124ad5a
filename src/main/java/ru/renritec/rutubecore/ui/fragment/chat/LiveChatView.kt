/*
 * Renders the live broadcast chat in Compose. LiveChat reads the view model's fullscreen flag and
 * chat screen state and hands them, with the model's callbacks and its scroll state, to the
 * stateless LiveChatBody. LiveChatBody shows either a loading spinner, an error stub, or the
 * message list with the input bar below it. The view model owns the LazyListState, so the list and
 * the scroll-to-start effect move the same list. The previews feed fixed values and stub messages
 * into LiveChatBody.
 */
package ru.renritec.rutubecore.ui.fragment.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.rutubecore.R
import ru.renritec.main.feature.livechat.views.ChatContent
import ru.renritec.rutubecore.ui.fragment.chat.views.ChatHeader
import ru.renritec.rutubecore.ui.fragment.chat.views.ChatInput
import ru.renritec.rutubecore.ui.fragment.chat.views.ErrorStub
import ru.renritec.rutubecore.ui.fragment.chat.views.stubMessage
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

@Composable
fun LiveChat(
    viewModel: LiveChatViewModel,
    isFullScreen: Boolean,
    showInput: () -> Unit
) {
    // This is the model's own fullscreen flag, which is compared with the caller's isFullScreen
    // below.
    val fullScreen by viewModel.fullScreen.collectAsState()
    val chatState by viewModel.chatScreenState.collectAsStateWithLifecycle()

    // If the flags differ, this host draws nothing. For example, a caller passing true while the
    // model reports false renders no chat, but the LaunchedEffect below still runs.
    if (isFullScreen == fullScreen) {
        // The arguments after closeChat are positional, so their order must match LiveChatBody's
        // parameter list exactly. The header is requested only in fullscreen.
        LiveChatBody(
            isHeaderNeeded = isFullScreen,
            audienceCount = chatState.audienceCount,
            closeChat = viewModel::onCloseChat,
            chatState.messages,
            chatState.inputState,
            chatState.isLoading,
            chatState.isStubShowing,
            showInput,
            viewModel::onSendClick,
            viewModel::onMoreClick,
            viewModel::onReloadClicked,
            viewModel.scrollState
        )
    }

    // Because the key is Unit, this starts once when LiveChat enters composition, and its
    // collection is cancelled when LiveChat leaves. Each event animates the shared list to index
    // 0, whether or not the body is currently drawn.
    LaunchedEffect(Unit) {
        viewModel.scrollToStartEvent.observe().onEach {
            viewModel.scrollState.animateScrollToItem(0)
        }.launchIn(this)
    }
}

@Composable
fun LiveChatBody(
    isHeaderNeeded: Boolean,
    audienceCount: Long,
    closeChat: () -> Unit,
    messages: List<BroadcastChatMessage>,
    inputState: BroadcastChatState.ChatInputState,
    isLoading: Boolean,
    isStubShowing: Boolean,
    showInput: () -> Unit,
    onSendClick: () -> Unit,
    onMoreClick: (BroadcastChatMessage) -> Unit,
    onReloadClicked: () -> Unit,
    scrollState: LazyListState
) {
    // The background colours below come from MaterialTheme.extendedColors, read inside this theme
    // wrapper.
    RenritecThemeDayNight {
        // Loading takes priority. When isLoading is true, only the spinner is shown, even if
        // isStubShowing is also true, and the header is hidden too.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.extendedColors.neutral1to900,
                    ),
                contentAlignment = Alignment.Center,
                content = {
                    SimpleCircularProgressIndicator(true)
                }
            )
        } else {
            Column(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.extendedColors.neutral1to900,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    if (isHeaderNeeded) {
                        ChatHeader(
                            audienceCount,
                            closeChat
                        )
                    }
                    if (isStubShowing) {
                        // The stub replaces both the message list and the input bar, while the
                        // header above it stays. The reload callback is wrapped in a lambda.
                        ErrorStub(
                            stringResource(R.string.live_chat_failed_to_load),
                            stringResource(R.string.something_wrong_refresh_relaunch),
                            stringResource(R.string.update),
                            { onReloadClicked() }
                        )
                    } else {
                        // weight(1f) gives the list the column height left over after the header
                        // and input, which keeps ChatInput at the bottom.
                        ChatContent(
                            messages = messages,
                            onMoreClick = onMoreClick,
                            modifier = Modifier.weight(1f),
                            listState = scrollState
                        )
                        // onEditTextClicked is wired to the caller's showInput, and the send
                        // action goes to the view model through onSendClick.
                        ChatInput(
                            inputState = inputState,
                            showEmoji = true,
                            onInputChange = {},
                            onSendClick = onSendClick,
                            onEditTextClicked = showInput
                        )
                    }
                }
            )
        }
    }
}

/**
 * These eleven copies of stubMessage are shared by the previews below. The dark preview builds an
 * identical local list that shadows this one.
 */
private val messages = List(11) { stubMessage }

@Preview
@Composable
private fun LiveChat_Preview_Dark() {
    val messages = List(11) { stubMessage }
    // This preview shows the header with an audience count of 1456000, no loading and no stub, so
    // the list and input are visible.
    LiveChatBody(
        true,
        1456000,
        {},
        messages,
        BroadcastChatState.ChatInputState(),
        false,
        false,
        {},
        {},
        {},
        {},
        LazyListState()
    )
}

@Preview
@Composable
private fun LiveChat_Preview_Light() {
    LiveChatBody(
        true,
        1456000,
        {},
        messages,
        BroadcastChatState.ChatInputState(),
        false,
        false,
        {},
        {},
        {},
        {},
        LazyListState()
    )
}

@Preview
@Composable
private fun LiveChat_Preview_Loading() {
    // Here isLoading is true, so only the spinner renders and the messages are ignored.
    LiveChatBody(
        true,
        1456000,
        {},
        messages,
        BroadcastChatState.ChatInputState(),
        true,
        false,
        {},
        {},
        {},
        {},
        LazyListState()
    )
}

@Preview
@Composable
private fun LiveChat_Preview_Stub() {
    // Here isStubShowing is true, so the header is shown above the error stub, with no list or
    // input.
    LiveChatBody(
        true,
        1456000,
        {},
        messages,
        BroadcastChatState.ChatInputState(),
        false,
        true,
        {},
        {},
        {},
        {},
        LazyListState()
    )
}
