// The TV sign-in screen, written from its callers (authGraph's AuthScreenRoute, the authScreenPreview lambda): the
// login (phone or e-mail) is typed on the on-screen keyboard, as on the TV password screen, and Continue submits it to
// the SDK's SignInViewModel, which asks the host whether the login has a password.
package ru.renritec.dranevik.screen.auth.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.password.PasswordTextFieldTv
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as UikitR
import ru.renritec.uikit.tv.keyboard.utils.handleCaseMode
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.utils.isClear
import ru.renritec.uikit.tv.keyboard.view.KeyboardView
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

/**
 * Builds the SignInViewModel through Koin and draws the screen with it; a null login is passed on
 * as an empty string.
 */
@Composable
fun AuthScreenRoute(
    login: String? = null,
    shouldAutologin: Boolean = false,
    isContinuous: Boolean,
    router: AuthDestinationRouter,
) {
    // By position, as screenAuthModule reads them: login, autologin, continuous, router.
    val vm = koinViewModel<SignInViewModel> { parametersOf(login.orEmpty(), shouldAutologin, isContinuous, router) }
    AuthScreen(vm)
}

/**
 * Draws the view model's state and sends every user action back to it; the screen itself holds no
 * state of its own.
 */
@Composable
fun AuthScreen(
    vm: SignInViewModel = viewModel()
) {
    // Each new view state recomposes the screen, and the key handlers below build on the loginText
    // of the most recently collected state.
    val viewState by vm.viewStateState.collectAsStateWithLifecycle()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(UikitR.color.main_black)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The heading text is fixed; it does not change with the login kind or with errors.
            Text(
                text = stringResource(R.string.auth_methods_by_phone_or_email),
                color = RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
            VerticalSpacer(height = 24.dp)
            // The SDK's TV field, unmasked: the login changes only through the keyboard below.
            PasswordTextFieldTv(
                modifier = Modifier.width(320.dp),
                emailAddress = viewState.loginText,
                selection = TextRange(viewState.loginText.length),
                isError = viewState.isTextFieldError,
                supportingText = viewState.textFieldErrorMessage,
                onValueChange = {},
                isPasswordVisible = true,
            )
            VerticalSpacer(height = 16.dp)
            // Each key press builds the whole new login string and hands it to
            // onLoginInputChanged. The keyboard is disabled while loading, so the login cannot
            // change while the request for it runs. The field above ignores onValueChange and
            // places its selection at the end, because keys only ever add or remove characters at
            // the end.
            KeyboardView(
                onKeyPress = { key, isCapsLockOn ->
                    when {
                        // dropLast(1) on an empty string returns an empty string, so backspace on
                        // an empty login is harmless; "ab" becomes "a".
                        key.isBackspace() -> vm.onLoginInputChanged(viewState.loginText.dropLast(1))
                        // Clear replaces the whole login with an empty string in one step.
                        key.isClear() -> vm.onLoginInputChanged("")
                        else -> vm.onLoginInputChanged(viewState.loginText + key.handleCaseMode(isCapsLockOn))
                    }
                },
                isEnabled = !viewState.isLoading,
                isEmailMode = true,
            )
            VerticalSpacer(height = 24.dp)
            // While the request runs, a spinner takes the button's place, so Continue cannot be
            // pressed a second time until loading ends.
            if (viewState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(44.dp),
                    color = colorResource(UikitR.color.blue),
                    strokeWidth = 4.dp
                )
            } else {
                // The button is enabled only when the view state's submitButtonEnabled allows it;
                // the click goes straight to onSubmitButtonClicked with no arguments.
                ComposeTvButton(
                    modifier = Modifier.height(44.dp),
                    text = stringResource(R.string.rt_rpa_continue),
                    enabled = viewState.submitButtonEnabled,
                    onClick = vm::onSubmitButtonClicked
                )
            }
        }
    }
}
