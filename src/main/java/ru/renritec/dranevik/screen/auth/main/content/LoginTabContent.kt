/*
 * Renders the login tab of the sign-in screen as one scrolling column: a login text field, a
 * continue button and a description with three steps. All displayed values come from
 * SignInTabViewModel's view state, and text edits and clicks go back to that view model, so
 * validation and button enabling are decided there rather than here. On every recomposition the
 * current loading flag is copied into the caller's MutableState so the hosting screen can react to
 * it. Three previews render it inside the day/night theme using only default arguments.
 */
package ru.renritec.dranevik.screen.auth.main.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import ru.renritec.dranevik.R
import ru.renritec.dranevik.common.description.Description
import ru.renritec.dranevik.common.login.view.RuPassLoginTextField
import ru.renritec.dranevik.common.utils.collectAction
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignInTabViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun LoginTabContent(
    viewModel: SignInTabViewModel = viewModel(),
    topMutableLoadingState: MutableState<Boolean> = mutableStateOf(false),
) {

    val focusManager = LocalFocusManager.current

    // Fields are read through viewState.value inside the layout, so each read ties this composable
    // to state updates and any new emission recomposes it.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()

    // Called during composition on every recomposition, before the layout is built.
    viewModel.collectAction()

    // Mirrors the loading flag to the hosting screen
    topMutableLoadingState.value = viewState.value.isLoading

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = 12.dp,
                ),
        ) {
            VerticalSpacer(height = 20.dp)

            // The field is controlled: its text is whatever loginTextFieldState holds, so typed
            // input appears only after onChangeLogin leads to a new emitted state. The required
            // mark and correctness flag also come from the view model, and the keyboard's Done
            // action just clears focus.
            RuPassLoginTextField(
                value = viewState.value.loginTextFieldState,
                onChange = { viewModel.onChangeLogin(it) },
                isRequired = viewState.value.isLoginTextFieldNeedMark,
                isCorrect = viewState.value.isLoginTextFieldCorrect,
                keyboardType = KeyboardType.Uri,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            )

            VerticalSpacer(height = 16.dp)

            // Focus is cleared before onContinueClicked runs, so the login field is no longer
            // focused while the view model handles the click.
            SubmitButton(
                text = stringResource(R.string.rt_rpa_continue),
                onClick = {
                    focusManager.clearFocus()
                    viewModel.onContinueClicked()
                },
                enabled = viewState.value.isLoginContinueBtnEnabled
            )

            VerticalSpacer(height = 24.dp)

            Description(
                text = stringResource(R.string.rt_rpa_description_label),
                steps = listOf(
                    stringResource(R.string.rt_rpa_description_step1),
                    stringResource(R.string.rt_rpa_description_step2),
                    stringResource(R.string.rt_rpa_description_step3),
                ),
                mainTextStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                ),
                subTextStyle = TextStyle(
                    fontSize = 14.sp,
                )
            )

            Spacer(modifier = Modifier.weight(1f))

        }
    }
}

/**
 * Each preview calls LoginTabContent with defaults, so viewModel() supplies the SignInTabViewModel
 * and the loading state goes to a throwaway MutableState.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun RegisterTabContentPreview() {
    RenritecThemeDayNight(
        content = { LoginTabContent() }
    )
}

/**
 * The tablet preview uses Devices.TABLET with a black background, and the night preview differs
 * from the first only in its black background.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
    device = Devices.TABLET,
)
@Composable
fun RegisterTabContentTabletPreview() {
    RenritecThemeDayNight(
        content = { LoginTabContent() }
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun RegisterTabContentNightPreview() {
    RenritecThemeDayNight(
        content = { LoginTabContent() }
    )
}
