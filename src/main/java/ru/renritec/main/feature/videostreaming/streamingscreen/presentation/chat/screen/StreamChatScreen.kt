// The stream chat screen of the live streaming screen's sheet; written from its caller (StreamChatSheetContent).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatHeader
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * The chat's header (its audience, closing the sheet), its messages newest first (a tap on one
 * opens its submenu) and the field that opens the input.
 */
@Composable
internal fun StreamChatScreen(modifier: Modifier = Modifier, viewModel: StreamChatViewModel, onBackPressed: () -> Unit) {
    // Only the chatScreenState part of the view model's state is read. It recomposes as that state
    // changes, while the lifecycle allows collection.
    val screenState = viewModel.viewState.collectAsStateWithLifecycle().value.chatScreenState
    val listState = rememberLazyListState()
    // Keyed on the view model, the collection restarts only if another view model is passed in.
    // Each scroll-to-start event jumps to index 0, which reverseLayout draws at the bottom.
    LaunchedEffect(viewModel) { viewModel.scrollToStartEvent.collect { listState.scrollToItem(0) } }
    Column(modifier = modifier) {
        // A null audience count shows an empty subtitle, and the close action goes to
        // onBackPressed.
        BroadcastChatHeader(audienceSubtitle = screenState.audienceCountHuman.orEmpty(), onClose = onBackPressed)
        LazyColumn(modifier = Modifier.weight(1f), state = listState, reverseLayout = true) {
            // Message ids serve as item keys, so they must be unique in the list. The text joins a
            // possibly empty user name and the message with a colon, and a tap hands the message
            // to onMoreClick.
            items(screenState.messages, key = { it.id }) { message ->
                Text(
                    text = message.userName.orEmpty() + ": " + message.text,
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.onMoreClick(message) }.padding(8.dp),
                )
            }
        }
        // This prompt below the list only opens the input dialog through onOpenInput; the typing
        // happens in that dialog.
        Text(
            text = stringResource(R.string.live_streaming_chat_input_title),
            modifier = Modifier.fillMaxWidth().clickable { viewModel.onOpenInput() }.padding(16.dp),
        )
    }
}
