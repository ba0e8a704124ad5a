/*
 * Shows the stream chat as the content of a bottom sheet scaffold. It reads chat state from the
 * chat view model and sizes the chat from two Compose states shared with the caller: the
 * isOnPictureAndPicture flag and the bottom bar height. Because those states are read during
 * composition, a change to either one recomposes the chat with new padding and height. A back
 * press hides the sheet through the given coroutine scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen.StreamChatScreen
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen.StreamChatViewModel
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class StreamChatSheetContent(
    private val streamChatViewModel: StreamChatViewModel,
    private val sheetContentMaxHeight: Dp,
    private val coroutineScope: CoroutineScope,
    private val isOnPictureAndPicture: State<Boolean>,
    private val bottomBarHeight: MutableState<Dp>,
    private val sheetState: BottomSheetScaffoldState
) {
    @Composable
    operator fun invoke(bottomSheetScaffold: ColumnScope) {
        // The latest chat state, taken from the view model's state flow.
        val state: BroadcastChatState = streamChatViewModel.viewState.collectAsStateWithLifecycle().value

        val isExternalInput = state.chatScreenState.isExternalInput

        // For example, with a 56.dp bottom bar the chat is padded by 56.dp, but by 0.dp in
        // isOnPictureAndPicture mode or during external input.
        val bottomPadding =
            if (!isOnPictureAndPicture.value && !isExternalInput) bottomBarHeight.value else 0.dp

        // A height of 0.dp collapses the chat in isOnPictureAndPicture mode; otherwise it fills
        // the sheet's maximum content height.
        StreamChatScreen(
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .height(if (isOnPictureAndPicture.value) 0.dp else sheetContentMaxHeight),
            viewModel = streamChatViewModel,
            onBackPressed = {
                coroutineScope.launch {
                    // hide() is a suspend call, so it runs in the supplied scope rather than in
                    // the click callback.
                    sheetState.bottomSheetState.hide()
                }
            })
    }
}
