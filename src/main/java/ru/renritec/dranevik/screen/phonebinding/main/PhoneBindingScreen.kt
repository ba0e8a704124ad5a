/*
 * Builds the Compose screen where the user types a phone number to bind and taps continue. The
 * route asks Koin for a PhoneBindingViewModel, passing in the navigation router, and hands it to
 * the private screen composable. The screen collects the view model's state flow and draws the app
 * bar, form, progress indicator and alert dialog from that one state object. Each user action
 * (back, text edit, continue, dialog dismiss) goes to a view model method, so the screen keeps no
 * state of its own apart from the focus manager. The three previews wrap the screen in the same
 * theme.
 */
package ru.renritec.dranevik.screen.phonebinding.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.RuPassLoginInputViewState
import ru.renritec.dranevik.common.login.view.RuPassLoginTextField
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.dranevik.screen.phonebinding.api.PhoneBindingDestinationRouter
import ru.renritec.dranevik.screen.phonebinding.core.PhoneBindingViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.dialog.SimpleAlertDialog
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
fun PhoneBindingScreenRoute(router: PhoneBindingDestinationRouter) {

    // parametersOf(router) hands the router to the view model's Koin definition as an injection
    // parameter, which Koin uses when it creates the instance.
    val model = koinViewModel<PhoneBindingViewModel> {
        parametersOf(router)
    }

    PhoneBindingScreen(viewModel = model)
}

@Composable
private fun PhoneBindingScreen(viewModel: PhoneBindingViewModel = viewModel()) {

    // Used by both the keyboard Done action and the continue button to drop focus and close the
    // soft keyboard.
    val focusManager = LocalFocusManager.current
    // Delegating with `by` reads the state on each access, so this screen recomposes whenever
    // viewStateState emits a new state.
    val viewState: RuPassLoginInputViewState by viewModel.viewStateState.collectAsState()

    // Passes the view model to observeLifecycle before any layout is declared.
    observeLifecycle(viewModel)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
    ) {

        // The back icon does no navigation itself and only reports the press to the view model.
        SimpleBackAppBar(
            title = stringResource(R.string.auth_phone_binding_title),
            onNavigationIconClick = { viewModel.onBackPressed() },
        )

        // The progress indicator is declared after the form column in the same Box, so it draws on
        // top of the form while isLoading is true.
        Box {

            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {

                VerticalSpacer(height = 12.dp)

                // The heading uses onSurface with a bold 16sp style and 20sp line height, while
                // the explanation below uses onBackground at 14sp.
                Text(
                    text = stringResource(R.string.auth_phone_binding),
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                    )
                )

                VerticalSpacer(height = 8.dp)

                Text(
                    text = stringResource(R.string.auth_phone_bind_info),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                )

                VerticalSpacer(28.dp)

                // The field shows viewState.loginText, not the raw input, so what appears is
                // whatever the view model puts back after onPhoneChanged.
                RuPassLoginTextField(
                    value = viewState.loginText,
                    onValueChange = { viewModel.onPhoneChanged(it) },
                    label = stringResource(R.string.auth_input_phone_number),
                    isError = viewState.isTextFieldError,
                    errorLabel = viewState.textFieldErrorMessage,
                    // Hides the keyboard when the user presses "Done"
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                )

                VerticalSpacer(height = 24.dp)

                // Clearing focus before onContinueClick closes the keyboard before the request
                // starts, so the progress overlay isn't hidden behind it, and enabled follows
                // submitButtonEnabled from the state.
                SubmitButton(
                    text = stringResource(ru.renritec.uikit.R.string.buttons_cap_continue),
                    enabled = viewState.submitButtonEnabled,
                    onClick = {
                        focusManager.clearFocus(false)
                        viewModel.onContinueClick()
                    },
                )

                // The weighted spacer takes whatever height is left below the button, keeping the
                // form pinned to the top.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }

            // The indicator is given only isLoading and is shown or hidden from that flag.
            SimpleCircularProgressIndicator(
                isVisible = viewState.isLoading,
            )
        }
    }

    // Declared outside the Column so it covers the whole screen. Whether it shows depends only on
    // viewState.showDialog, and dismissing it calls the view model.
    SimpleAlertDialog(
        isVisible = viewState.showDialog,
        title = stringResource(R.string.oops),
        text = viewState.dialogMessage,
        onDismiss = viewModel::onDialogDismissRequested,
        confirmButtonText = stringResource(R.string.ok),
    )
}

@Preview
@Composable
private fun PhoneBindingContentPreview() {

    RenritecThemeDayNight {
        PhoneBindingScreen()
    }
}

/**
 * Same annotation and body as the first preview, so it renders the same screen; only its name
 * differs.
 */
@Preview
@Composable
private fun PhoneBindingContentNightPreview() {

    RenritecThemeDayNight {
        PhoneBindingScreen()
    }
}

/**
 * Also identical to the first preview, with no tablet size set on the annotation.
 */
@Preview
@Composable
private fun PhoneBindingContentTabletPreview() {

    RenritecThemeDayNight {
        PhoneBindingScreen()
    }
}
