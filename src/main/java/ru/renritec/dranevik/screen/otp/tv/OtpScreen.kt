/*
 * Shows a TV screen for entering a one-time code and sends every user action to OtpViewModel.
 * OtpScreenRoute gets the view model from Koin, passing the navigation arguments as parameters,
 * and hands it to OtpScreen. OtpScreen collects viewStateFlow and redraws on each new state. It
 * shows either a full-screen error dialog, or a row with the title, subtitle, code boxes and
 * submit control on the left and a numeric keypad or spinner on the right. Digits, backspace, the
 * submit click and closing the error dialog all go through view model callbacks, which produce the
 * next state.
 */
package ru.renritec.dranevik.screen.otp.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.alert.SimpleErrorDialog
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.view.PincodeNumericKeyboard
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun OtpScreenRoute(
    login: String? = null,
    availableLogins: AvailableLogins? = null,
    router: OtpDestinationRouter,
    mode: OtpDestinationMode,
    timeLeft: Int?,
    blockingMessage: String?,
    isPromoAgreed: Boolean,
    isContinuous: Boolean,
) {
    // Koin passes these values to the OtpViewModel definition in the order listed here, so any
    // change to this list must match the order in which that definition reads them.
    val viewModel: OtpViewModel = koinViewModel {
        parametersOf(
            login,
            availableLogins,
            router,
            mode,
            timeLeft,
            blockingMessage,
            isPromoAgreed,
            isContinuous,
        )
    }
    OtpScreen(viewModel)
}

@Composable
internal fun OtpScreen(viewModel: OtpViewModel = viewModel()) {
    // Reading the state through the delegate means each new value from the flow recomposes this
    // function.
    val viewState by viewModel.viewStateFlow.collectAsStateWithLifecycle()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.main_black)
    ) {
        // A generic error replaces the whole layout, and clicking the dialog is reported to the
        // view model, which decides what the next state is.
        if (viewState.isGenericError) {
            SimpleErrorDialog(
                onClick = viewModel::onBackFromGenericError,
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The fixed 425dp width plus 50dp end padding keep the text column a stable size
                // beside the 192dp keypad column.
                Column(
                    modifier = Modifier
                        .width(425.dp)
                        .padding(end = 50.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = viewState.title,
                        color = RenritecColor.grey20,
                        style = MaterialTheme.typography.h4,
                        fontFamily = FontFamily.interFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 36.sp
                    )
                    // The subtitle is capped at two lines and ends in an ellipsis, so a long
                    // subtitle cannot push the code boxes and button down.
                    Text(
                        text = viewState.subtitle,
                        color = RenritecColor.grey20,
                        style = MaterialTheme.typography.h6,
                        fontFamily = FontFamily.interFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    VerticalSpacer(height = 20.dp)
                    // The required modifiers enforce 250dp width and at least 108dp height even
                    // when the parent offers different constraints; the code boxes show
                    // otpCodeInput against otpCodeLength.
                    TvPincode(
                        modifier = Modifier
                            .requiredWidth(250.dp)
                            .requiredHeightIn(min = 108.dp),
                        value = viewState.otpCodeInput,
                        length = viewState.otpCodeLength,
                        isError = viewState.isError,
                        errorMessage = viewState.errorMessage,
                        placeholder = {}
                    )
                    VerticalSpacer(height = 6.dp)
                    // When submitting is not allowed, the same text is shown as a plain label at
                    // the same 44dp height, so switching between the two leaves the layout in
                    // place.
                    if (viewState.submitButtonEnabled) {
                        ComposeTvButton(
                            modifier = Modifier.height(44.dp),
                            enabled = true,
                            text = viewState.submitButtonText,
                            onClick = viewModel::onGetCodeButtonClicked,
                        )
                    } else {
                        Text(
                            modifier = Modifier.height(44.dp),
                            text = viewState.submitButtonText,
                            color = RenritecColor.grey20,
                            style = MaterialTheme.typography.subtitle1,
                            fontFamily = FontFamily.interFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                        )
                    }
                }
                // While loading, a spinner in a box of the same 192dp width takes the keypad's
                // place, so no digits can be entered and the row keeps its width.
                if (viewState.isLoading) {
                    Box(
                        modifier = Modifier.width(192.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(80.dp)
                                .align(Alignment.Center),
                            strokeWidth = 8.dp,
                            color = colorResource(id = R.color.blue)
                        )
                    }
                } else {
                    // The keypad is disabled through otpCodeEnabled, and the second callback
                    // argument is ignored.
                    PincodeNumericKeyboard(
                        modifier = Modifier.width(192.dp),
                        enabled = viewState.otpCodeEnabled
                    ) { key, _ ->
                        if (key.isBackspace()) {
                            // Backspace keys are told apart with isBackspace; every other key
                            // passes its text to the view model unchanged.
                            viewModel.onBackspaceClicked()
                        } else {
                            viewModel.onNumberClicked(key.text)
                        }
                    }
                }
            }
        }
    }
}
