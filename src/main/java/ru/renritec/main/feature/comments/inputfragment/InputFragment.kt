/*
 * A bottom-sheet dialog that shows only a comment input bound to CommentsViewModel. The fragment
 * dismisses itself whenever the view model emits a close-input event, and every dismissal is
 * reported back through onCloseExternalInput. The Input composable renders the view model's input
 * state and focuses the field whenever its lifecycle resumes. It closes the dialog after a send,
 * or when the field loses focus it already had.
 */
package ru.renritec.main.feature.comments.inputfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.comments.CommentsViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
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
import ru.renritec.main.feature.comments.views.CommentInput
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class InputFragment : MainUniversalDialogFragment() {

    /**
     * Resolved lazily from Koin on first access, so the fragment and the composable read and write
     * the same view model object.
     */
    private val viewModel: CommentsViewModel by inject()

    /**
     * An empty header leaves the sheet showing nothing but the input.
     */
    override val header: @Composable () -> Unit = {}

    /**
     * Passing ::dismiss as closeInput means sending and losing focus both end in onDismiss below.
     */
    override val content: @Composable () -> Unit = {
        Input(viewModel, ::dismiss, viewModel::onClosePreview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collection runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        observeCloseInput()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun observeCloseInput() {
        viewModel.closeInputEvent.observe()
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Called on every dismissal path: the close event, a send, focus loss, or the user closing
        // the sheet.
        viewModel.onCloseExternalInput()
        super.onDismiss(dialog)
    }

    override val displayStrategyResolver get() = UniversalDialogDisplayStrategyResolver.BOTTOM_SHEET
}

@Composable
internal fun Input(model: CommentsViewModel, closeInput: () -> Unit, onClosePreview: () -> Unit) {

    val requester = remember { FocusRequester() }
    // Holds the previous focus value so an initial unfocused report does not close the sheet. For
    // the reports false, true, false, only the last one calls closeInput.
    var isFocused by remember { mutableStateOf(false) }

    val screenState by model.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    RenritecThemeDayNight {
        CommentInput(
            modifier = Modifier
                .conditional(isEdgeToEdgeNeedsToBeHandled()) {
                    background(MaterialTheme.extendedColors.neutral1to900)
                }
                .padding(bottom = getImeOrNavigationBarPadding())
                .fillMaxWidth(),
            state = screenState.inputState,
            focusRequester = requester,
            onMessageInput = model::onMessageInput,
            onSendClick = { model.onSend(); closeInput() },
            onDeleteMention = model::onDeleteMention,
            onFocusChange = { focusState ->
                // Losing focus after having it closes the input
                if (isFocused && !focusState.isFocused) closeInput()
                isFocused = focusState.isFocused
            },
            onClosePreview = onClosePreview,
        )

        DisposableEffect(Unit) {
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // Adding the observer to an already resumed lifecycle delivers ON_RESUME at
                    // once, so the field gets focus on first show and again after each resume.
                    if (event == Lifecycle.Event.ON_RESUME) requester.requestFocus()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer when the effect leaves composition stops focus requests on a
            // field that is no longer shown.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
