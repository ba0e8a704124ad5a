// Written from its caller (the phone RuPassFragment): the phone sign-in's content. It shows the login entry (phone or
// e-mail) of the SDK's sign-in view model, whose submit asks the host whether the login has a password; back on it
// cancels the sign-in, as on the TV screen.
package ru.renritec.dranevik.impl.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import authstate.AvailableLoginsState
import authstate.LoginDecoder
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.R
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.button.SubmitButton
import ru.renritec.dranevik.common.login.view.RuPassLoginTextField
import ru.renritec.dranevik.screen.auth.core.EmptyAuthDestinationRouter
import ru.renritec.dranevik.screen.auth.tv.SignInViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.view.spacer.VerticalSpacer

/** The fragment scope's login decoder, resolved only when a login needs decoding. */
internal val RuPassFragment.loginDecoder: Lazy<LoginDecoder> get() = lazy { log.get() }

@Composable
internal fun RuPassContent(startDestination: StartDestination, availableLoginsState: AvailableLoginsState?) {
    val viewModel = koinViewModel<SignInViewModel> { parametersOf("", false, false, EmptyAuthDestinationRouter) }
    val dispatcher = koinInject<AuthScreenResultDispatcher>()
    val state = viewModel.viewStateState.collectAsState().value
    BackHandler { dispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Cancel) }
    RenritecThemeDayNight {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Column(Modifier.padding(horizontal = 12.dp)) {
                VerticalSpacer(height = 20.dp)
                RuPassLoginTextField(
                    value = state.loginText,
                    onValueChange = viewModel::onLoginInputChanged,
                    isError = state.isTextFieldError,
                    errorLabel = state.textFieldErrorMessage,
                )
                VerticalSpacer(height = 16.dp)
                SubmitButton(
                    text = stringResource(R.string.rt_rpa_continue),
                    onClick = viewModel::onSubmitButtonClicked,
                    enabled = state.submitButtonEnabled,
                )
            }
        }
    }
}
