/*
 * Shows a form where the user types a password and a confirmation, sees two strength checks, and
 * submits it, with an optional secondary action and a loading overlay. The route builds a
 * PasswordCreatorViewModel through Koin from the login data, mode and router. The screen reads
 * everything it draws from that view model's viewStateFlow. Each edit, focus change and click goes
 * straight back to the view model as an event, so the composables keep no state of their own apart
 * from the focus manager.
 */
package ru.renritec.dranevik.screen.password.creator.main

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.password.PasswordTextField
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.dranevik.screen.password.creator.R
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.view.PasswordStrength
import ru.renritec.dranevik.screen.password.creator.viewmodel.FocusedElement
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Entry point for navigation. The four arguments go to Koin as definition parameters for the view
 * model, so their order and types must match what that definition reads.
 */
@Composable
fun PasswordCreatorScreenRoute(
    login: String,
    availableLogins: AvailableLogins?,
    screenMode: PasswordCreationMode,
    router: PasswordCreatorDestinationRouter
) {
    PasswordCreatorScreen(
        koinViewModel(
            parameters = {
                parametersOf(
                    login,
                    availableLogins,
                    screenMode,
                    router
                )
            }
        )
    )
}

/**
 * The default viewModel() argument is used only when no view model is passed, which is how the
 * previews below call it.
 */
@Composable
private fun PasswordCreatorScreen(
    viewModel: PasswordCreatorViewModel = viewModel()
) {
    val focusManager = LocalFocusManager.current
    // Delegated state, so any new emission from viewStateFlow recomposes the screen with the
    // latest title, inputs, errors and button flags.
    val state by viewModel.viewStateFlow.collectAsStateWithLifecycle()

    observeLifecycle(viewModel = viewModel)

    Column(
        modifier = Modifier
            .statusBarHeightEdgeToEdge()
            .navigationBarHeightEdgeToEdge()
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
    ) {
        SimpleBackAppBar(
            title = state.screenTitle,
            onNavigationIconClick = viewModel::onBackClick
        )

        // The Box layers the progress indicator, declared last, on top of the form column instead
        // of placing it below.
        Box {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                VerticalSpacer(12.dp)
                PasswordTextField(
                    modifier = Modifier
                        .onFocusChanged {
                            // Tags the focus report with FocusedElement.PASSWORD so the view model
                            // can tell this field from the confirmation field, which reports with
                            // FocusedElement.CONFIRM.
                            viewModel.onFocusChanged(
                                element = FocusedElement.PASSWORD,
                                value = it.isFocused
                            )
                        },
                    state = state.passwordInput,
                    isError = state.isError,
                    supportingText = state.errorMessage,
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    onValueChange = { value ->
                        viewModel.onPasswordChanged(password = value)
                    },
                    maxLines = 5,
                )
                VerticalSpacer(16.dp)
                // The confirmation field counts as in error only when confirmErrorMessage is
                // non-null. orEmpty gives the field an empty text when there is none. Edits go
                // through the same onPasswordChanged, using the confirmPassword argument.
                PasswordTextField(
                    modifier = Modifier
                        .onFocusChanged {
                            viewModel.onFocusChanged(
                                element = FocusedElement.CONFIRM,
                                value = it.isFocused
                            )
                        },
                    state = state.confirmPasswordInput,
                    isError = state.confirmErrorMessage != null,
                    supportingText = state.confirmErrorMessage.orEmpty(),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    onValueChange = { value ->
                        viewModel.onPasswordChanged(confirmPassword = value)
                    },
                    maxLines = 5,
                )
                VerticalSpacer(24.dp)
                // The two checklist flags come already computed in the state, so this view only
                // shows whether the current password has a letter and has enough characters.
                PasswordStrength(
                    hasLetters = state.passwordInputHasLetter,
                    hasMinimumChars = state.passwordInputHasMinimumChars,
                    paddingValues = PaddingValues(
                        start = 16.dp, top = 19.dp, bottom = 19.dp
                    )
                )
                VerticalSpacer(12.dp)
                // Submit clears focus first, closing the keyboard and ending any field focus, and
                // only then calls onSubmitClick. Whether the click is allowed is decided entirely
                // by submitButtonEnabled in the state.
                SubmitButton(
                    text = stringResource(id = R.string.passw_navigation_submit),
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onSubmitClick()
                    },
                    enabled = state.submitButtonEnabled,
                )
                // The secondary button is composed only while skipButtonVisible is true. When it
                // is hidden, the form ends at the submit button.
                if (state.skipButtonVisible) {
                    // Uses the same SubmitButton with a transparent background and onBackground
                    // text color, so it reads as a plain text action under the main button, and it
                    // also clears focus before calling onSecondaryButtonClick.
                    SubmitButton(
                        text = stringResource(id = R.string.passw_forgot_your_pin_label),
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.onSecondaryButtonClick()
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = MaterialTheme.colors.onBackground
                        ),
                    )
                }
            }
            // Drawn over the whole form while isLoading is true. The form stays composed
            // underneath.
            SimpleCircularProgressIndicator(isVisible = state.isLoading)
        }
    }
}

@Composable
@Preview(
    showBackground = false,
    name = "PasswordCreatorScreen",
    device = Devices.PIXEL_6
)
/**
 * Day preview on a phone-sized device, rendered inside the app's day-night theme.
 */
private fun PasswordScreenPreview() {
    RenritecThemeDayNight {
        PasswordCreatorScreen()
    }
}

@Composable
@Preview(
    showBackground = false,
    name = "PasswordCreatorScreen Night",
    device = Devices.PIXEL_6,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Same screen with uiMode set to night, so the day-night theme shows its dark colors.
 */
private fun PasswordScreenNightPreview() {
    RenritecThemeDayNight {
        PasswordCreatorScreen()
    }
}

@Composable
@Preview(
    showBackground = false,
    name = "PasswordCreatorScreen Tablet",
    device = Devices.PIXEL_TABLET
)
/**
 * Tablet-sized preview for checking the 12dp-padded column on a wider screen.
 */
private fun PasswordScreenTabletPreview() {
    RenritecThemeDayNight {
        PasswordCreatorScreen()
    }
}
