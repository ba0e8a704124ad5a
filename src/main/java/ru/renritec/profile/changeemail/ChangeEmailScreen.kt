/*
 * Shows the change-email screen. ChangeEmailScreen gets a ChangeEmailViewModel from Koin, collects
 * its state with lifecycle awareness and passes each state flag and handler to the stateless
 * Content. Content lays out an app bar, an optional read-only field with the current e-mail, an
 * editable field for the new address, a description and a loading overlay. Text typed into the new
 * field is kept in local Compose state and passed to the view model on every change through
 * onNewEmailChange. getEmailColors picks the field's indicator and label colours from whether the
 * field is marked active.
 */
package ru.renritec.profile.changeemail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import components.RutubeAppBarWithBackButton
import components.RutubeTextField
import fonts.OswaldFontFamily
import loader.LoadingOverlay
import org.koin.androidx.compose.koinViewModel
import ru.renritec.profile.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import theme.RutubePalette
import theme.RutubeTheme

/**
 * Entry point with no parameters. It wires the view model's state into Content and passes the view
 * model's methods as callbacks, so Content never reads the view model directly.
 */
@Composable
internal fun ChangeEmailScreen() {
    // koinViewModel returns the instance kept for the current ViewModel owner, so recompositions
    // keep using the same view model and its state.
    val viewModel: ChangeEmailViewModel = koinViewModel()
    // Each new state value recomposes this function and passes fresh flags to Content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    Content(
        onBack = viewModel::onBackClick,
        onSubmitClick = viewModel::onSaveEmailClick,
        existEmail = state.currentEmail,
        onNewEmailChange = viewModel::onNewEmailChange,
        isSubmitButtonActive = state.isSubmitButtonActive,
        isExistEmailActive = state.isExistEmailActive,
        isAttemptToSubmitInvalidEmail = state.isAttemptToSubmitInvalidEmail,
        isLoading = state.isLoading,
        isAttemptToSubmitEmptyEmail = state.isAttemptToSubmitEmptyEmail,
        isEmailFieldActive = state.isEmailFieldActive,
    )
}

/**
 * Stateless apart from the typed text and the keyboard and focus handles, so all enabling, error
 * and loading decisions come in as Boolean parameters.
 */
@Composable
private fun Content(
    onBack: () -> Unit,
    onSubmitClick: () -> Unit,
    existEmail: String,
    onNewEmailChange: (String) -> Unit,
    isSubmitButtonActive: Boolean,
    isExistEmailActive: Boolean,
    isAttemptToSubmitInvalidEmail: Boolean,
    isLoading: Boolean,
    isAttemptToSubmitEmptyEmail: Boolean,
    isEmailFieldActive: Boolean,
) {
    // Can be null, so both app bar actions call hide through a safe call, and hiding is simply
    // skipped when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Used only by the Done IME action, which clears focus from the new e-mail field instead of
    // submitting it.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RutubeTheme.colors.background, shape = RectangleShape),
    ) {
        // Both actions hide the keyboard before calling their handler. The save action only
        // responds when isSubmitButtonActive is true.
        RutubeAppBarWithBackButton(
            title = stringResource(R.string.save),
            showTitle = true,
            onBack = {
                keyboardController?.hide()
                onBack.invoke()
            },
            onNavigationClick = {
                keyboardController?.hide()
                onSubmitClick.invoke()
            },
            onNavigationClickContentDescription = "change_email_app_bar_button_save",
            isNavigationClickEnabled = isSubmitButtonActive
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .testTag("change_email_surface")
        ) {
            // When the flag is false, the current-address field is left out of the layout
            // entirely, and the new-address field becomes the first item under the app bar.
            if (isExistEmailActive) {
                RutubeTextField(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 12.dp)
                        .testTag("change_email_exist_mail")
                        // The current e-mail is only displayed and never takes focus
                        .focusProperties { canFocus = false },
                    singleLine = true,
                    readOnly = true,
                    value = existEmail,
                    labelText = stringResource(R.string.change_email_exist_mail_label),
                    keyboardOptions = KeyboardOptions.Default,
                    onValueChange = {},
                    testTag = "change_email_exist_mail_label_hint",
                    placeholderTestTag = "change_email_exist_mail_placeholder_hint",
                )
            }

            // Text typed into the new e-mail field; every change is also passed on
            val emailInput = remember { mutableStateOf("") }
            // The error styling covers both failed-submit flags, but support text shows only for
            // the empty case. For example, isAttemptToSubmitInvalidEmail true with the empty flag
            // false gives error styling with no message.
            RutubeTextField(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .testTag("change_email_new_mail"),
                singleLine = true,
                readOnly = false,
                value = emailInput.value,
                labelText = stringResource(R.string.change_email_new_mail_label),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                isError = isAttemptToSubmitInvalidEmail || isAttemptToSubmitEmptyEmail,
                supportText = if (isAttemptToSubmitEmptyEmail)
                    stringResource(R.string.change_email_new_mail_support)
                else null,
                colors = getEmailColors(isEmailFieldActive),
                onValueChange = {
                    emailInput.value = it
                    onNewEmailChange(it)
                },
                testTag = "change_email_new_mail_hint",
                placeholderTestTag = "change_email_new_mail_placeholder_hint",
            )

            // Static explanatory text below the field, drawn in Oswald with an 18sp line height
            // and the theme's main text colour.
            Text(
                modifier = Modifier.testTag("change_email_description"),
                text = stringResource(R.string.change_email_text),
                style = MaterialTheme.typography.body1.copy(
                    color = RutubeTheme.colors.mainText,
                    fontFamily = OswaldFontFamily,
                    lineHeight = 18.sp,
                ),
            )
        }

        // Shown while isLoading is true, with a transparent background colour passed in.
        LoadingOverlay(isVisible = isLoading, backgroundColor = Color.Transparent)
    }
}

/**
 * Must be composable because it reads RutubeTheme and MaterialTheme values. Only the disabled
 * indicator and focused label colours depend on the flag.
 */
@Composable
private fun getEmailColors(isEmailFieldActive: Boolean): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = RutubeTheme.colors.inputText,
        errorCursorColor = MaterialTheme.colors.error,
        focusedIndicatorColor = RutubeTheme.colors.accent,
        trailingIconColor = RutubeTheme.colors.mainText,
        disabledTrailingIconColor = RutubeTheme.colors.secondaryText,
        disabledIndicatorColor = if (isEmailFieldActive) {
            // With isEmailFieldActive true, a disabled field's indicator uses the accent colour,
            // the same as the focused indicator.
            RutubeTheme.colors.accent
        } else {
            RutubePalette.inactive.copy(alpha = 40f)
        },
        backgroundColor = RutubeTheme.colors.secondaryBackground,
        cursorColor = RutubeTheme.colors.secondaryBackground,
        focusedLabelColor = if (isEmailFieldActive) {
            // An active field shows its focused label in the main text colour. An inactive one
            // falls back to the palette's inactive colour.
            RutubeTheme.colors.mainText
        } else {
            RutubePalette.inactive
        },
    )
