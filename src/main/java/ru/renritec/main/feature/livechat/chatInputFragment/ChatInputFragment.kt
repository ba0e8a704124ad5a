/*
 * A bottom-sheet dialog hosts the chat message input and drives it from the injected
 * LiveChatViewModel. The Input composable collects the view model's chat screen state, renders
 * BroadcastChatInput from it, and forwards text edits and sends back to the view model. The dialog
 * closes in four ways: a closeInputEvent from the view model, a send, the chat no longer being
 * open and running, or the field losing focus. Each of these ends in dismiss, and the onDismiss
 * override then tells the view model through onCloseExternalInput. Focus and the soft keyboard are
 * requested once, when the input first appears.
 */
package ru.renritec.main.feature.livechat.chatInputFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.livechat.LiveChatViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatInput
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class ChatInputFragment : MainUniversalDialogFragment() {

    /**
     * Resolved lazily by Koin on first access.
     */
    private val viewModel: LiveChatViewModel by inject()

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver = DisplayStrategyResolver()

    override val header: @Composable (() -> Unit) = {
        DialogHeader()
    }

    override val content: @Composable (() -> Unit) = {
        Input(
            viewModel = viewModel,
            closeInput = { dismiss() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeCloseInput()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun observeCloseInput() {
        // Collected in the fragment's lifecycleScope, so collection is cancelled when the fragment
        // is destroyed, not when its view is.
        viewModel.closeInputEvent.observe()
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    /**
     * Runs on every dismissal, including those started by closeInput or the close event, so the
     * view model learns that the external input has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onCloseExternalInput()

        super.onDismiss(dialog)
    }

    /**
     * The sheet type is fixed and ignores the window configuration; only fullscreen mode follows
     * the root window.
     */
    private inner class DisplayStrategyResolver() : UniversalDialogDisplayStrategyResolver {
        override fun resolveType(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): UniversalDialogType {
            return UniversalDialogType.BOTTOM_SHEET_STANDARD
        }

        override fun resolveFullscreenMode(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): Boolean {
            return rootWindowConfiguration.isFullscreen
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Input(viewModel: LiveChatViewModel, closeInput: () -> Unit) {
	// Remembered so that the requester focused in the LaunchedEffect stays the one attached to
	// BroadcastChatInput across recompositions.
	val requester = remember { FocusRequester() }
	val keyBoardController = LocalSoftwareKeyboardController.current

	// Holds the previous focus value, so the first unfocused-to-focused change does not close the
	// input; only a focused-to-unfocused change does.
	var isFocused by remember { mutableStateOf(false) }

	val state by viewModel.chatScreenState.collectAsStateWithLifecycle()
	// The input is only usable while the chat is open and running
	if (state.isEnded || state.isStubShowing || !state.isOpened || !state.isRunning) {
		closeInput()
	}

	RenritecThemeDayNight {
		// A send calls viewModel.onSend first and then closes the input, so every send also
		// dismisses the dialog.
		BroadcastChatInput(
			modifier = Modifier
				.conditional(isEdgeToEdgeNeedsToBeHandled()) {
					background(MaterialTheme.extendedColors.neutral1to900)
				}
				.padding(bottom = getImeOrNavigationBarPadding())
				.fillMaxWidth()
				.scrollable(rememberScrollState(), Orientation.Vertical, overscrollEffect = null),
			state = state.inputState,
			onSend = {
				viewModel.onSend()
				closeInput()
			},
			onTextInput = viewModel::onMessageInput,
			focusRequester = requester,
			onFocusChanged = {
				// Losing focus after having had it closes the input
				if (isFocused && !it.isFocused) {
					closeInput()
				}
				isFocused = it.isFocused
			}
		)
	}

	// Keyed on Unit, so this runs once when Input enters composition; if there is no keyboard
	// controller, only focus is requested.
	LaunchedEffect(Unit) {
		requester.requestFocus()
		keyBoardController?.show()
	}
}
