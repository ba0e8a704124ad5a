/*
 * Shows a live broadcast chat from a view model's state. LiveChat reads the view model's active
 * chat mode and screen state, and draws only when the caller's mode matches the active one,
 * passing those values and the view-model callbacks to LiveChatBody. LiveChatBody stacks an
 * optional header, a message list that fills the remaining height, an input bar when there is
 * content, and a system-bar spacer. A launched effect scrolls the list state held by the view
 * model back to the first item each time the view model emits a scroll-to-start event.
 */
package ru.renritec.main.feature.livechat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatContent
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatHeader
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatInput
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.EdgeToEdgeNavBarSpacer
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
fun LiveChat(
    viewModel: LiveChatViewModel,
    chatMode: ChatMode,
    showInput: () -> Unit,
) {
    val chatModeState = viewModel.chatMode.collectAsState()
    val screenState = viewModel.chatScreenState.collectAsStateWithLifecycle()

    // When the caller's mode is not the active one, nothing is drawn, but the scroll effect below
    // is still launched.
    if (chatMode == chatModeState.value) {
        // A header is requested for every mode except PORTRAIT.
        LiveChatBody(
            isHeaderNeeded = chatMode != ChatMode.PORTRAIT,
            audienceSubtitle = screenState.value.audienceCountHuman,
            closeChat = viewModel::onCloseChat,
            messages = screenState.value.messages,
            inputState = screenState.value.inputState,
            isLoading = screenState.value.isLoading,
            showInput = showInput,
            onSendClick = viewModel::onSendClick,
            onMoreClick = viewModel::onMoreClick,
            onReloadClicked = viewModel::onReloadClicked,
            scrollState = viewModel.scrollState,
            displayType = screenState.value.displayType,
        )
    }

    // The Unit key starts the subscription once when this composable enters composition, and
    // cancels it when the composable leaves. launchIn ties the collection to the effect's scope.
    LaunchedEffect(Unit) {
        viewModel
            .scrollToStartEvent
            .observe()
            .onEach {
                // animateScrollToItem suspends until the animation ends, so onEach handles events
                // one at a time.
                viewModel.scrollState.animateScrollToItem(0)
            }.launchIn(this)
    }
}

@Composable
fun LiveChatBody(
    isHeaderNeeded: Boolean,
    audienceSubtitle: String,
    closeChat: () -> Unit,
    messages: ImmutableList<BroadcastChatMessage>,
    inputState: BroadcastChatState.ChatInputState,
    isLoading: Boolean,
    showInput: () -> Unit,
    onSendClick: () -> Unit,
    onMoreClick: (BroadcastChatMessage) -> Unit,
    onReloadClicked: () -> Unit,
    scrollState: LazyListState,
    displayType: BroadcastChatState.ChatScreenStateDisplayType,
) {
    RenritecThemeDayNight {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Even when the mode asks for a header, it stays hidden while loading.
            if (!isLoading && isHeaderNeeded) {
                BroadcastChatHeader(
                    audienceSubtitle = audienceSubtitle,
                    closeChat = closeChat,
                )
            }
            // weight(1F) gives the list all the height left over by the header, the input and the
            // spacer.
            BroadcastChatContent(
                modifier = Modifier.weight(1F),
                messages = messages,
                chatScreenStateDisplayType = displayType,
                onMoreClick = onMoreClick,
                onReloadClick = onReloadClicked,
                scrollState = scrollState,
            )
            // The input bar appears only for the Content display type, so other display types show
            // just the list area.
            if (displayType == BroadcastChatState.ChatScreenStateDisplayType.Content) {
                BroadcastChatInput(
                    inputState = inputState,
                    isEnabled = true,
                    onSendClick = onSendClick,
                    onTextChanged = { },
                    showInput = showInput,
                )
            }
            // This spacer, sized from the system bar insets, sits after the input at the bottom of
            // the column.
            EdgeToEdgeNavBarSpacer(insets = WindowInsets.systemBars)
        }
    }
}
