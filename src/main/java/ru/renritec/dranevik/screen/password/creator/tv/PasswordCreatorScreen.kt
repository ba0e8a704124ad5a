/*
 * Draws the TV password-creation screen. The route gets PasswordCreatorViewModelTv from Koin with
 * the login, the suggested logins, the creation mode and the router, and the screen draws that
 * model's view state. The password is typed only through the on-screen keyboard, and each key
 * sends the full new string to onPasswordChanged. The show and hide keys change a visibility flag
 * kept in the composition, not in the view model. While the button is loading, the keyboard is
 * disabled and the submit button is replaced by a spinner.
 */
package ru.renritec.dranevik.screen.password.creator.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.password.PasswordTextFieldTv
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.tv.R as UikitR
import ru.renritec.uikit.tv.keyboard.utils.handleCaseMode
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.utils.isClear
import ru.renritec.uikit.tv.keyboard.utils.isHidePassword
import ru.renritec.uikit.tv.keyboard.utils.isShowPassword
import ru.renritec.uikit.tv.keyboard.view.KeyboardView
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer

/** The TV password creator (written from passwordCreatorGraph's call and PasswordCreatorViewModelTv's state). */
@Composable
fun PasswordCreatorScreenRoute(
    login: String,
    loginsSuggest: AvailableLogins?,
    passwordCreationMode: PasswordCreationMode,
    passwordCreatorDestinationRouter: PasswordCreatorDestinationRouter
) {
    // parametersOf passes values by position, in the order screenPasswordCreatorModule reads them.
    val vm = koinViewModel<PasswordCreatorViewModelTv> {
        // The four values must stay in this order, because a reordering here would hand the module
        // the wrong value at each position.
        parametersOf(
            login,
            loginsSuggest,
            passwordCreationMode,
            passwordCreatorDestinationRouter
        )
    }
    PasswordCreatorScreen(vm)
}

/**
 * Renders whatever state the given view model exposes; it falls back to viewModel() only when no
 * model is passed in.
 */
@Composable
fun PasswordCreatorScreen(
    vm: PasswordCreatorViewModelTv = viewModel()
) {
    // Each new view state recomposes the screen, and the key handlers read passwordInput from the
    // most recently collected state.
    val viewState by vm.viewStateFlow.collectAsStateWithLifecycle()
    // Visibility is UI-only state that starts hidden and survives recomposition through remember,
    // but not removal from the composition; the view model never sees it.
    val isPasswordVisible = remember { mutableStateOf(false) }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(UikitR.color.main_black)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The title comes from the view state, so the view model picks the heading text, not
            // this screen.
            Text(
                text = viewState.screenTitle,
                color = RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            VerticalSpacer(height = 24.dp)

            // As on the password screen, the password changes only through the KeyboardView below.
            PasswordTextFieldTv(
                modifier = Modifier
                    .width(320.dp)
                    .height(72.dp)
                    .focusProperties { canFocus = false },
                inputModifier = Modifier.height(44.dp),
                titleModifier = Modifier.fillMaxWidth(),
                supportingTextModifier = Modifier.fillMaxWidth(),
                emailAddress = viewState.passwordInput,
                selection = TextRange(viewState.passwordInput.length),
                inputStyle = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
                placeholderStyle = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
                supportingTextStyle = MaterialTheme.typography.caption,
                isError = viewState.isError,
                supportingText = viewState.errorMessage,
                onValueChange = {},
                isPasswordVisible = isPasswordVisible.value,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = RenritecColor.white,
                    backgroundColor = colorResource(UikitR.color.grey),
                    errorBorderColor = Color.Transparent,
                    errorLabelColor = RenritecColor.red,
                    placeholderColor = RenritecColor.grey20,
                )
            )

            // The field above has canFocus set to false, so D-pad focus moves between the keyboard
            // and the button and never stops on the field.
            VerticalSpacer(height = MaterialTheme.spacing.small)

            // The keyboard runs in password mode and is disabled while the button is loading, so
            // the password cannot change under a running submit.
            KeyboardView(
                onKeyPress = { key, isCapsLockOn ->
                    when {
                        // Backspace drops the last character; "abc" becomes "ab", and an empty
                        // password stays empty.
                        key.isBackspace() -> vm.onPasswordChanged(viewState.passwordInput.dropLast(1))
                        // Clear empties the whole password at once.
                        key.isClear() -> vm.onPasswordChanged("")
                        // The show and hide keys are checked before the else branch. Because when
                        // runs the first branch that matches, these keys only toggle visibility
                        // and are never appended to the password.
                        key.isShowPassword() -> isPasswordVisible.value = true
                        // Hiding only masks the field; the password itself is left as it is.
                        key.isHidePassword() -> isPasswordVisible.value = false
                        else -> vm.onPasswordChanged(viewState.passwordInput + key.handleCaseMode(isCapsLockOn))
                    }
                },
                isEnabled = !viewState.isButtonLoading,
                isPasswordMode = true
            )

            VerticalSpacer(height = MaterialTheme.spacing.large)

            // Loading replaces the submit button with a same-height spinner, so submit cannot be
            // pressed again until loading ends.
            if (viewState.isButtonLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(44.dp),
                    color = colorResource(UikitR.color.blue),
                    strokeWidth = 4.dp
                )
            } else {
                // The label comes from a string resource id. onSubmitClick takes no arguments, so
                // anything it submits must come from the view model's own state.
                ComposeTvButton(
                    modifier = Modifier.height(44.dp),
                    id = R.string.passw_navigation_submit,
                    enabled = viewState.submitButtonEnabled,
                    onClick = vm::onSubmitClick
                )
            }
        }
    }
}
