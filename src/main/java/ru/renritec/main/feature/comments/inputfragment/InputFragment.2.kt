package ru.renritec.main.feature.comments.inputfragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.main.feature.comments.views.CommentInput
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.imeOrNavigationBarPadding
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

@Composable
internal fun Input(model: CommentsViewModel, closeInput: () -> Unit, onClosePreview: () -> Unit) {

    val requester = remember { FocusRequester() }
    // Starts false so an initial unfocused report cannot close the input; only a real focus loss
    // after gaining focus does.
    var isFocused by remember { mutableStateOf(false) }

    val screenState by model.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    RenritecThemeDayNight {
        CommentInput(
            modifier = Modifier
                .conditional(isEdgeToEdgeNeedsToBeHandled()) {
                    // Applied before the padding, so the background also fills the inset area
                    // under the keyboard or navigation bar.
                    background(MaterialTheme.extendedColors.neutral1to900)
                }
                .padding(bottom = imeOrNavigationBarPadding)
                .fillMaxWidth(),
            inputState = screenState.inputState,
            focusRequester = requester,
            onMessageInput = model::onMessageInput,
            onSendClick = { model.onSend(); closeInput() },
            onDeleteMention = model::onDeleteMention,
            onFocusChanged = { focusState ->
                // Losing focus after having it closes the input
                if (isFocused && !focusState.isFocused) closeInput()
                isFocused = focusState.isFocused
            },
            onClosePreviewClick = onClosePreview,
        )

        // Registered once for this composition. Adding an observer replays events up to the
        // current state, so an already resumed screen gets focus at once, and again on every later
        // resume.
        DisposableEffect(Unit) {
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) requester.requestFocus()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer stops focus requests once the input leaves composition.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
