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
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.CodeField
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.DeviceLinkingBottomInfo
import ru.renritec.main.feature.devices.devicelinkingauthorize.views.LoadingState
import ru.renritec.uikit.utils.collectAsLifecycleState
import ru.renritec.uikit.utils.topBarPadding
import spacer.Spacer
import theme.RtkTheme
import topbar.RtkTopBar

@Composable
fun DeviceLinkingScreen(
    viewModel: DeviceLinkingViewModel,
) {
    val state by viewModel.state.collectAsLifecycleState()

    val focusManager = LocalFocusManager.current
    // remember keeps one requester across recompositions, so the field modifier and the focus
    // effect share the same instance.
    val focusRequester = remember { FocusRequester() }

    val lifecycle = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RtkTheme.colors.backgroundSecond)
    ) {
        RtkTopBar(
            modifier = Modifier.topBarPadding(),
            title = stringResource(id = R.string.title),
            backgroundColor = RtkTheme.colors.backgroundSecond,
            onBackClick = viewModel::onBackClick,
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            CodeField(
                value = state.code,
                onCodeChange = viewModel::updateText,
                error = state.codeError,
                errorText = state.errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                focusAction = {
                    if (state.code.length == state.codeSize) {
                        // Focus is dropped only for a complete code; a partial code keeps focus in
                        // the field, while checkCode runs in both cases.
                        focusManager.clearFocus(force = true)
                    }
                    viewModel.checkCode()
                },
            )

            Spacer(12.dp)

            DeviceLinkingBottomInfo(
                requestInfo = state.requestInfo,
                requestError = state.requestError,
                clearFocusAction = {
                    focusManager.clearFocus(force = true)
                    viewModel.clearCurrentInput()
                },
            )

            Spacer(12.dp)

            LoadingState()
        }
    }

    // On every focus event: focus the code field, then show the keyboard once the screen is resumed
    LaunchedEffect(viewModel.focus) {
        // collectLatest cancels a still-pending wait when a newer focus event arrives, so only the
        // latest event shows the keyboard.
        viewModel.focus.collectLatest {
            focusRequester.requestFocus()
            // whenResumed suspends until the lifecycle is RESUMED and pauses the block while it
            // drops below that state, so the keyboard is not shown for a screen in the background.
            lifecycle.lifecycle.whenResumed {
                // The keyboard is shown 500 ms after the screen is resumed, and a newer focus
                // event cancels this wait.
                delay(500)
                // Without a software keyboard controller the field gets focus but no keyboard is
                // shown.
                keyboardController?.show()
            }
        }
    }
}
