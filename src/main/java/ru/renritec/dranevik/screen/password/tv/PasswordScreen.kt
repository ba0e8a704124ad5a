/*
 * Builds a TV password entry screen in Compose: a route gets a Koin view model built from the
 * login arguments and hands it to the screen, which draws the state it collects from that view
 * model. The text field only displays text and cannot take focus, so the on-screen keyboard is the
 * only way to edit. Its key handler works out the whole new password string and passes it to the
 * view model. Whether the password is shown is kept locally in composition, not in the view model.
 * While loading, the keyboard and the extra buttons are disabled and a spinner replaces the
 * proceed button.
 */
package ru.renritec.dranevik.screen.password.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import ru.renritec.dranevik.common.password.PasswordTextFieldTv
import ru.renritec.dranevik.screen.password.PasswordScreenViewModelTv
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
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
import ru.renritec.dranevik.common.R

/**
 * Navigation entry point. The four arguments are given to the view model's Koin definition in this
 * order, and two of them are Booleans, so reordering them here or in the definition can swap their
 * meaning.
 */
@Composable
fun PasswordScreenRoute(
    login: String,
    isOtpSupported: Boolean,
    destinationRouter: PasswordDestinationRouter,
    isContinuous: Boolean
) {
    val vm = koinViewModel<PasswordScreenViewModelTv> {
        parametersOf(
            login,
            isOtpSupported,
            destinationRouter,
            isContinuous
        )
    }
    PasswordScreen(vm)
}

/**
 * The default viewModel() is used only when the screen is called without an argument; the route
 * always passes its Koin instance.
 */
@Composable
fun PasswordScreen(
    vm: PasswordScreenViewModelTv = viewModel()
) {
    // Every read of viewState below recomposes this screen when the flow emits a new state.
    val viewState by vm.viewStateFlow.collectAsStateWithLifecycle()
    // Kept with remember, so the password is hidden again whenever the screen re-enters
    // composition, and the view model never learns of it.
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
            Text(
                text = viewState.screenTitle,
                color = RenritecColor.grey20,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            VerticalSpacer(height = 24.dp)

            // canFocus = false keeps D-pad focus on the keyboard and buttons. With the empty
            // onValueChange, the field cannot change passwordInput itself. The selection sits
            // after the last character, so input "abc" gives TextRange(3).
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

            VerticalSpacer(height = MaterialTheme.spacing.small)

            // Each key press computes the full new string from the current viewState.passwordInput
            // and sends it through onPasswordChanged. Special keys are tested before the else
            // branch, so they are never appended as text. Any other key is appended after
            // handleCaseMode applies the caps-lock state. The keyboard is disabled while isLoading
            // is true.
            KeyboardView(
                onKeyPress = { key, isCapsLockOn ->
                    when {
                        // Removes one trailing character, so "abcd" becomes "abc". On empty input
                        // dropLast returns "", and the view model is still called with it.
                        key.isBackspace() -> vm.onPasswordChanged(
                            viewState.passwordInput.dropLast(1)
                        )

                        // Sends an empty string rather than editing the existing input.
                        key.isClear() -> vm.onPasswordChanged("")

                        // The show and hide keys only flip the local flag; the password text is
                        // not changed.
                        key.isShowPassword() -> isPasswordVisible.value = true

                        key.isHidePassword() -> isPasswordVisible.value = false

                        else -> vm.onPasswordChanged(
                            viewState.passwordInput + key.handleCaseMode(isCapsLockOn)
                        )
                    }
                },
                isEnabled = !viewState.isLoading,
                isPasswordMode = true
            )

            VerticalSpacer(height = MaterialTheme.spacing.large)

            // The spinner and the proceed button are both 44dp tall, so the buttons below keep
            // their place when loading starts or ends.
            if (viewState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(44.dp),
                    color = colorResource(UikitR.color.blue),
                    strokeWidth = 4.dp
                )
            } else {
                // The view model decides through submitButtonEnabled whether the proceed button
                // can be pressed, and a press goes to onSubmitClick.
                ComposeTvButton(
                    modifier = Modifier.height(44.dp),
                    id = R.string.password_screen_proceed_button_text,
                    enabled = viewState.submitButtonEnabled,
                    onClick = vm::onSubmitClick
                )
            }

            // The reset and OTP buttons appear only when the view model state reports OTP support.
            // Both are disabled while loading, so a second request can't be started from them.
            if (viewState.isOtpSupported) {
                VerticalSpacer(height = 24.dp)

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Reset password press goes to onLinkClick.
                    ComposeTvButton(
                        modifier = Modifier.height(36.dp),
                        id = R.string.password_screen_reset_password_button_text,
                        enabled = !viewState.isLoading,
                        onClick = vm::onLinkClick,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    )
                    // OTP sign-in press goes to onOtpSignInClicked.
                    ComposeTvButton(
                        modifier = Modifier.height(36.dp),
                        id = R.string.password_screen_otp_login_button_text,
                        enabled = !viewState.isLoading,
                        onClick = vm::onOtpSignInClicked,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    )
                }
            }
        }
    }
}
