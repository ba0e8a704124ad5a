/*
 * Builds the email sign-up screen in Jetpack Compose. A route gets a SignUpViewModel from Koin,
 * created with the given login and router, and hands it to a private content composable. The
 * content reads one view state from the view model and draws the login field, two agreement
 * checkboxes, the terms links, a submit button, a loading indicator and an error dialog from it.
 * Each user action goes back to the view model as a call, and the screen changes only when new
 * state arrives. Three previews wrap the content in the theme and rely on its default viewModel()
 * argument.
 */
package ru.renritec.dranevik.screen.signup.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.view.RuPassLoginTextField
import ru.renritec.dranevik.common.terms.CheckBoxWithPromoAgreement
import ru.renritec.dranevik.common.terms.CheckboxWithPersonalDataTerm
import ru.renritec.dranevik.common.terms.TextWithTermsAndPrivacyPolicy
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.dranevik.screen.signup.R
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.core.SignUpViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.dialog.SimpleAlertDialog
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The route always passes a Koin-built view model. Only the previews fall back to the default
 * viewModel() factory.
 */
@Composable
private fun SignUpContent(
    viewModel: SignUpViewModel = viewModel(),
) {
    // Delegating with by means each read of viewState, including reads inside click lambdas,
    // returns the latest collected value at that moment.
    val viewState by viewModel.viewStateState.collectAsStateWithLifecycle()
    observeLifecycle(viewModel = viewModel)
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.ru_pass_sign_up_with_email_toolbar_title),
            onNavigationIconClick = { viewModel.onBackClicked() },
        )

        Box {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                VerticalSpacer(6.dp)
                Text(
                    text = stringResource(R.string.ru_pass_sign_up_with_email_subtitle),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                )
                VerticalSpacer(28.dp)
                // The field shows loginText from state, so each keystroke reaches the screen only
                // after onLoginInputChanged updates the state. The error flag and label also come
                // from state. The keyboard actions handle only Done, which clears focus.
                RuPassLoginTextField(
                    value = viewState.loginText,
                    onValueChange = { viewModel.onLoginInputChanged(it) },
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    isError = viewState.isTextFieldError,
                    errorLabel = viewState.textFieldErrorMessage,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Previous)
                )
                VerticalSpacer(height = 26.dp)

                // The new value is the negation of the state read at click time. For example, if
                // isUserAgree is false, one tap sends true, and the box stays unchecked until the
                // state reflects it.
                CheckboxWithPersonalDataTerm(
                    isChecked = viewState.isUserAgree,
                    onCheckBoxClicked = { viewModel.onUserAgreementChanged(!viewState.isUserAgree) },
                    onLinkClicked = viewModel::onLinkClicked
                )
                Spacer(modifier = Modifier.height(24.dp))

                // Uses the same negate-current-state pattern as the personal data checkbox, here
                // with isPromoAgree.
                CheckBoxWithPromoAgreement(
                    isChecked = viewState.isPromoAgree,
                    onCheckBoxClicked = { viewModel.onPromoAgreementChanged(!viewState.isPromoAgree) }
                )

                Spacer(modifier = Modifier.height(24.dp))
                // Both links share onLinkClicked. The method reference compiles only if the
                // component's callback types match that handler's signature.
                TextWithTermsAndPrivacyPolicy(
                    onTermsOfUseClicked = viewModel::onLinkClicked,
                    onPrivacyPolicyClicked = viewModel::onLinkClicked
                )
                VerticalSpacer(height = 24.dp)

                // Clearing focus first hides the keyboard before the view model starts submitting.
                // Whether the button can be pressed depends only on submitButtonEnabled.
                SubmitButton(
                    text = stringResource(R.string.ru_pass_complete),
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onSubmitButtonClicked()
                    },
                    enabled = viewState.submitButtonEnabled,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // Declared after the form Column inside the Box, so when isLoading is true it draws on
            // top of the form.
            SimpleCircularProgressIndicator(
                isVisible = viewState.isLoading,
            )
        }
    }
    // Placed outside the layout Column, so the dialog does not take part in the layout. Dismiss
    // and confirm go to separate view model handlers.
    SimpleAlertDialog(
        isVisible = viewState.showDialog,
        title = stringResource(R.string.ru_pass_error),
        text = viewState.dialogMessage,
        onDismiss = { viewModel.onDialogDismissRequested() },
        onConfirm = { viewModel.onDialogConfirmRequested() },
        confirmButtonText = stringResource(R.string.ru_pass_ok),
        dismissButtonText = stringResource(R.string.ru_pass_cancel),
    )
}

@Composable
fun SignUpScreenRoute(
    login: String = "",
    router: SignUpDestinationRouter
) {
    // The order of login and router in parametersOf must match the parameter order the Koin
    // definition reads. Without an argument, login is an empty string.
    val viewModel: SignUpViewModel = koinViewModel(parameters = { parametersOf(login, router) })
    SignUpContent(viewModel)
}

@Preview
@Composable
private fun LoginTabContentPreview() {
    RenritecThemeDayNight {
        SignUpContent()
    }
}

/**
 * Same body as the first preview, and the annotation sets no night-mode option.
 */
@Preview
@Composable
private fun LoginTabContentNightPreview() {
    RenritecThemeDayNight {
        SignUpContent()
    }
}

/**
 * Same body as the other previews, and the annotation sets no device or size option.
 */
@Preview
@Composable
private fun LoginTabContentTabletPreview() {
    RenritecThemeDayNight {
        SignUpContent()
    }
}
