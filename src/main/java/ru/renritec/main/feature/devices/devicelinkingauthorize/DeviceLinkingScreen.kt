/*
 * Renders the device linking screen from the view model's state: an app bar, a code input field,
 * an info block and a button with a progress indicator. Edits to the field go to updateText, and
 * both the field's keyboard action and the button call checkCode, so the view model does the
 * checking. A LaunchedEffect collects the view model's focus flow to focus the field and then show
 * the software keyboard.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.material.MaterialTheme
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.ButtonWithProgressIndicator
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.CodeField
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.DeviceLinkingInfoContent
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun DeviceLinkingScreen(
    viewModel: DeviceLinkingViewModel,
) {
    // Collected with lifecycle awareness, so each new state emission recomposes the screen with
    // fresh text, error, loading and enabled values.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val focusManager = LocalFocusManager.current
    // Kept across recompositions by remember, so the field and the focus effect below share one
    // requester.
    val focusRequester = remember { FocusRequester() }

    // The lifecycle owner lets the focus effect wait until the screen is resumed before showing
    // the keyboard.
    val lifecycle = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // Mended to the built uikit bar (RtkTopBar exists nowhere; no "title" string either).
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(id = R.string.device_linking_content_title),
            backgroundColor = MaterialTheme.colors.background,
            onNavigationIconClick = viewModel::onBackClick,
        )

        // weight(1f) gives this inner column all the height left below the app bar.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // In focusAction, focus is cleared only when the text length equals CODE_SIZE, so an
            // incomplete code keeps the field focused; checkCode runs in both cases.
            CodeField(
                value = state.text,
                onCodeChange = viewModel::updateText,
                error = state.isInputError,
                errorText = state.inputErrorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                focusAction = {
                    if (state.text.length == DeviceLinkingViewModel.CODE_SIZE) {
                        focusManager.clearFocus(force = true)
                    }
                    viewModel.checkCode()
                },
            )

            VerticalSpacer(12.dp)

            // Mended: the built info block and loading button stand for the lost DeviceLinkingBottomInfo/LoadingState.
            DeviceLinkingInfoContent()

            VerticalSpacer(12.dp)

            // The first argument drives the progress indicator and the second enables the button.
            ButtonWithProgressIndicator(state.isLoading, state.isButtonEnabled) {
                // Focus is cleared before checking so the field no longer holds focus while the
                // check runs.
                focusManager.clearFocus(force = true)
                viewModel.checkCode()
            }
        }
    }

    // On every focus event: focus the code field, then show the keyboard once the screen is resumed
    LaunchedEffect(viewModel.focus) {
        // collectLatest cancels an unfinished wait when a newer focus event arrives, so only the
        // latest event shows the keyboard.
        viewModel.focus.collectLatest {
            focusRequester.requestFocus()
            // whenResumed suspends until the lifecycle is resumed, then waits 500 ms before asking
            // the controller to show the keyboard.
            lifecycle.lifecycle.whenResumed {
                delay(500)
                keyboardController?.show()
            }
        }
    }
}
