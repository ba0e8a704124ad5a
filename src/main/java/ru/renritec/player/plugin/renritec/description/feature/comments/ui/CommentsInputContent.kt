// Written from its caller (CommentsInputDialogFragment): the dialog's header and its input, the comments screen's
// CommentInput over the input view model.
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import ru.renritec.main.feature.comments.views.CommentInput
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsInputViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding

/** The sheet has no header of its own, as the comments screen's input sheet. */
@Composable
fun CommentsInputHeader() = Unit

/** The typed text and its send button; the input takes focus when shown. */
@Composable
fun CommentsInputContent(viewModel: CommentsInputViewModel) {
    val requester = remember { FocusRequester() }
    val state = viewModel.state.collectAsStateWithLifecycle().value
    RenritecThemeDayNight {
        CommentInput(
            modifier = Modifier.padding(bottom = getImeOrNavigationBarPadding()).fillMaxWidth(),
            state = state.inputState,
            focusRequester = requester,
            onMessageInput = viewModel::onMessageInput,
            onSendClick = viewModel::onSend,
            onDeleteMention = viewModel::onDeleteMention,
            onClosePreview = viewModel::onClosePreview,
        )
    }
    LaunchedEffect(Unit) { runCatching { requester.requestFocus() } }
}
