/*
 * Builds the TV phone-binding screen, where the phone number is typed on an on-screen numeric
 * keyboard. The route function gets a PhoneBindingViewModel from Koin, passing it the router and
 * start destination. The screen recomposes from the model's view state: a generic error shows only
 * an error dialog, and otherwise Content shows either a fullscreen loader or two columns. The left
 * column holds the title, the phone field and the submit button; the right column holds the
 * keyboard, whose presses go to handleKeyPress along with the model's onNumberClick. The field
 * only displays loginText from the view state, so typed digits appear once the model updates that
 * state.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.login.view.PhoneNumberVisualTransformation
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.alert.SimpleErrorDialog
import ru.renritec.uikit.tv.keyboard.domain.Digit
import ru.renritec.uikit.tv.keyboard.view.NumericKeyboardView
import ru.renritec.uikit.tv.loaders.TvFullscreenLoader
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.tv.views.TextFieldTv
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Entry point for navigation. isFromSubscription goes only to the UI, where it picks the
 * keyboard's first focused key; the view model receives only router and startDestination.
 */
@Composable
fun PhoneBindingScreenRouteTv(
    router: TvPhoneBindingDestinationRouter,
    isFromSubscription: Boolean,
    startDestination: StartDestination,
) {
    // router and startDestination are handed to the Koin definition as injection parameters, so
    // that definition must accept exactly these two values.
    val model = koinViewModel<PhoneBindingViewModel> { parametersOf(router, startDestination) }

    PhoneBindingScreen(
        isFromSubscription = isFromSubscription,
        model = model,
    )
}

/**
 * With the defaults, the model comes from the standard viewModel() factory instead of Koin, and
 * the keyboard starts focused on Digit.Zero.
 */
@Composable
fun PhoneBindingScreen(
    model: PhoneBindingViewModel = viewModel(),
    isFromSubscription: Boolean = false,
) {
    // The delegated state makes the whole Surface recompose whenever the view model publishes a
    // new view state.
    val viewState by model.viewStateState.collectAsStateWithLifecycle()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = ru.renritec.uikit.tv.R.color.main_black)
    ) {
        // The dialog replaces Content completely, and onBackFromGenericError is the only way out
        // of it that this screen offers.
        if (viewState.isGenericError) {
            SimpleErrorDialog(
                onClick = model::onBackFromGenericError
            )
        } else {
            Content(
                isFromSubscription = isFromSubscription,
                isLoading = viewState.isLoading,
                loginText = viewState.loginText,
                textFieldErrorMessage = viewState.textFieldErrorMessage,
                isTextFieldError = viewState.isTextFieldError,
                submitButtonEnabled = viewState.submitButtonEnabled,
                onNumberClick = model::onNumberClick,
                onSubmitClick = model::onSubmitButtonClicked
            )
        }
    }
}

/**
 * Content draws only what it is given, plus a remembered first digit, so all screen logic stays in
 * the view model and handleKeyPress.
 */
@Composable
internal fun Content(
    isFromSubscription: Boolean,
    isLoading: Boolean,
    loginText: String,
    textFieldErrorMessage: String,
    isTextFieldError: Boolean,
    submitButtonEnabled: Boolean,
    onNumberClick: (String) -> Unit,
    onSubmitClick: () -> Unit
) {

    // This holds the prefix (first entered digit) handed to handleKeyPress. It is declared above
    // the isLoading branch, so it survives the loader but not the generic error dialog.
    val state = remember { mutableStateOf("") }

    // While loading, neither the keyboard nor the submit button is in composition, so no key press
    // or submit can reach the model until isLoading is false again.
    if (isLoading) {
        TvFullscreenLoader()
    } else {
        // The padding is fixed in dp and the row is centered, so the 400 dp text column, the 50 dp
        // gap and the 192 dp keyboard sit as one block in the middle of the screen.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 159.dp,
                    top = 142.dp,
                    end = 159.dp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            LeftSideText(
                modifier = Modifier.width(400.dp),
                loginText = loginText,
                textFieldErrorMessage = textFieldErrorMessage,
                isTextFieldError = isTextFieldError,
                submitButtonEnabled = submitButtonEnabled,
                onSubmitClick = onSubmitClick
            )

            HorizontalSpacer(50.dp)

            // This key gets the initial focus: Digit.One when the screen was opened from a
            // subscription flow, Digit.Zero otherwise.
            val focusDigit = if (isFromSubscription) Digit.One else Digit.Zero

            // Each key press goes to handleKeyPress with the current loginText and the remembered
            // prefix. The lambda writes the remembered prefix back through onUpdateFirstDigit.
            NumericKeyboardView(
                modifier = Modifier.size(192.dp, 260.dp),
                lastFocusedKey = focusDigit
            ) { key, isUpperCase ->
                handleKeyPress(
                    key = key,
                    isUpperCase = isUpperCase,
                    textFieldValue = loginText,
                    firstEnteredDigit = state.value,
                    onNumberClick = onNumberClick,
                    onUpdateFirstDigit = {
                        state.value = it
                    }
                )
            }
        }
    }
}

/**
 * This column is display only. Its one input is the submit button, because the text field below is
 * marked as not focusable.
 */
@Composable
private fun LeftSideText(
    modifier: Modifier = Modifier,
    loginText: String,
    textFieldErrorMessage: String,
    isTextFieldError: Boolean,
    submitButtonEnabled: Boolean,
    onSubmitClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // letterSpacing is reset to 0.em on top of the h4 theme style so that the title keeps the
        // theme size but uses default spacing.
        Text(
            text = stringResource(id = R.string.dranevik_common_phone_binding_title),
            style = MaterialTheme.typography.h4.copy(letterSpacing = 0.em),
            color = RenritecColor.white,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
        )

        VerticalSpacer(12.dp)

        Text(
            text = stringResource(id = R.string.dranevik_common_phone_binding_subtitle),
            color = RenritecColor.grey20,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            letterSpacing = 0.em,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )


        VerticalSpacer(29.dp)

        val textStyle = MaterialTheme.typography.h6.copy(
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        val textStylePlaceholder = MaterialTheme.typography.h6.copy(
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        // With canFocus = false, D-pad navigation skips the field, so text can only come in
        // through the numeric keyboard. The selection is pinned to loginText.length, which keeps
        // the cursor after the last digit each time the text changes.
        TextFieldTv(
            modifier = Modifier.focusProperties { canFocus = false },
            containerModifier = Modifier
                .width(320.dp)
                .height(44.dp)
                .align(Alignment.CenterHorizontally),
            fieldModifier = Modifier.fillMaxWidth(),
            value = loginText,
            textStyle = textStyle,
            selection = TextRange(loginText.length),
            placeholder = stringResource(R.string.dranevik_common_user_input_field_label_phone),
            placeholderStyle = textStylePlaceholder,
            errorTextStyle = MaterialTheme.typography.caption,
            isError = isTextFieldError,
            errorMessage = textFieldErrorMessage,
            visualTransformation = PhoneNumberVisualTransformation(),
            trailingIcon = {},
            contentPadding = PaddingValues(horizontal = 28.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = RenritecColor.white,
                backgroundColor = colorResource(id = ru.renritec.uikit.tv.R.color.grey),
                errorBorderColor = Color.Transparent,
                errorLabelColor = RenritecColor.red,
                placeholderColor = RenritecColor.grey20,
            )
        )


        // The gap above the button shrinks from 36 dp to 4 dp while an error is shown, which
        // leaves room for the error message under the field.
        VerticalSpacer(if (isTextFieldError) 4.dp else 36.dp)

        // Whether the button is enabled comes straight from the view state. A click calls the
        // model's onSubmitButtonClicked, and this screen does not check the number itself.
        ComposeTvButton(
            text = stringResource(id = R.string.dranevik_common_submit_button_continue),
            onClick = onSubmitClick,
            enabled = submitButtonEnabled,
            modifier = Modifier.height(44.dp)
        )

    }

}
