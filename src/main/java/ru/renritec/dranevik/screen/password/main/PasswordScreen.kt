/*
 * Renders a password entry screen for a given login. PasswordScreenRoute gets a
 * PasswordScreenViewModel from Koin, passing the login and router as parameters, and hands it to
 * PasswordScreen. PasswordScreen draws everything from the view model's state flow. It sends back,
 * text change, link and submit events back to the view model and never changes the state itself.
 * Keyboard focus is cleared on the Done action and before submitting, and a progress indicator is
 * layered over the form while loading.
 */
package ru.renritec.dranevik.screen.password.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter

import ru.renritec.dranevik.common.password.PasswordTextField
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.dranevik.screen.password.core.PasswordScreenViewModel
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
fun PasswordScreenRoute(
    login: String,
    router: PasswordDestinationRouter
) {
    // Login goes first and router second, the order in which screenPasswordModule reads them with
    // params.get(). The view model is scoped by Koin's Compose integration, so recomposition
    // reuses the same instance instead of creating a new one.
    val viewModel = koinViewModel<PasswordScreenViewModel>(
        parameters = { parametersOf(login, router) }
    )

    PasswordScreen(
        viewModel = viewModel
    )
}

/**
 * The route always passes its Koin instance, so the viewModel() default only applies when
 * PasswordScreen is called without an argument.
 */
@Composable
private fun PasswordScreen(
    viewModel: PasswordScreenViewModel = viewModel()
) {
    val focusManager = LocalFocusManager.current
    // Every state.value read below subscribes this composable, so any new state the view model
    // emits recomposes the whole form.
    val state = viewModel.viewStateFlow.collectAsStateWithLifecycle()
    observeLifecycle(viewModel = viewModel)
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
    ) {
        SimpleBackAppBar(
            title = state.value.appBarTitle,
            onNavigationIconClick = { viewModel.onBackClick() },
            modifier = Modifier.statusBarHeightEdgeToEdge()
        )
        // Box stacks its children, so the progress indicator, declared after the column, draws on
        // top of the form rather than below it.
        Box {
            Column(modifier = Modifier
                .padding(12.dp)
            ) {
                Text(
                    text = state.value.screenTitle,
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                VerticalSpacer(height = 24.dp)
                // The error flag and supporting text both come from view state, so the field only
                // changes its error display when the view model emits new state.
                PasswordTextField(
                    state = state.value.passwordInput,
                    onValueChange = { viewModel.onPasswordChanged(it) },
                    isError = state.value.isError,
                    supportingText = state.value.errorMessage,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    maxLines = 5
                )
                VerticalSpacer(height = 24.dp)
                Text(
                    text = stringResource(id = R.string.use_email),
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clickable { viewModel.onLinkClick() }
                )
                VerticalSpacer(height = 24.dp)
                // Clearing focus first hides the keyboard before the view model starts the submit,
                // and the button stays disabled unless submitButtonEnabled is true.
                SubmitButton(
                    text = stringResource(id = R.string.continue_button),
                    enabled = state.value.submitButtonEnabled,
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onSubmitClick()
                    },
                )
            }
            SimpleCircularProgressIndicator(
                isVisible = state.value.isLoading,
            )
        }
    }
}
