/*
 * Builds the one-time-code entry screen with Jetpack Compose. OtpScreenRoute gets an OtpViewModel
 * from Koin, passes the navigation arguments to it as parameters, and hands it to OtpScreen.
 * OtpScreen reads the view model's state flow and draws an app bar, a subtitle, pincode fields, an
 * optional error line, a submit button and an optional second button, with a progress indicator on
 * top while loading. User actions go straight to the view model through back, setPincode, submit
 * and resend. All text, flags and the code length come from the collected view state.
 */
package ru.renritec.dranevik.screen.otp.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.dranevik.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.pincode.TextPincode
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun OtpScreenRoute(
    login: String? = null,
    availableLogins: AvailableLogins? = null,
    router: OtpDestinationRouter,
    otpMode: OtpDestinationMode,
    timeLeft: Int?,
    blockingMessage: String?,
    isPromoAgreed: Boolean,
) {
    // The values go to Koin in this order, and the OtpViewModel definition must read them in the
    // same order. Matching them by type is ambiguous because login and blockingMessage are both
    // String?.
    val viewModel: OtpViewModel = koinViewModel<OtpViewModel>(parameters = {
        parametersOf(login, availableLogins, router, otpMode, timeLeft, blockingMessage, isPromoAgreed)
    })
    OtpScreen(viewModel = viewModel)
}

/**
 * The default argument lets the previews call this with no arguments. In that case the view model
 * comes from the androidx viewModel() factory rather than from Koin.
 */
@Composable
private fun OtpScreen(
    viewModel: OtpViewModel = viewModel(),
) {

    // Because the state is read through delegation, the screen recomposes each time the flow emits
    // a new view state.
    val viewState by viewModel.viewStateFlow.collectAsStateWithLifecycle()

    observeLifecycle(viewModel = viewModel)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background),
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = viewState.title,
            onNavigationIconClick = viewModel::back,
        )
        // The Box stacks its children, so the progress indicator, declared after the form, is
        // drawn over it.
        Box {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.otp_screen_padding)),
            ) {
                Text(
                    text = viewState.subtitle,
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                VerticalSpacer(dimensionResource(R.dimen.otp_screen_code_top))
                // The field shows the code held in the view state, not a local value. Each edit is
                // sent to setPincode, and the field shows the change only after the view model
                // emits it back.
                TextPincode(
                    fieldsNumber = viewState.otpCodeLength,
                    code = viewState.otpCodeInput,
                    onValueChanged = { viewModel.setPincode(it) },
                    isError = viewState.isError,
                )
                // The spacer and the error text are added only while isError is true, so the
                // buttons below shift down when an error appears.
                if (viewState.isError) {
                    VerticalSpacer(dimensionResource(R.dimen.otp_screen_error_top))
                    Text(
                        text = viewState.errorMessage,
                        color = MaterialTheme.colors.error,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                    )
                }
                VerticalSpacer(dimensionResource(R.dimen.otp_screen_button_top))
                SubmitButton(
                    text = viewState.submitButtonText,
                    onClick = { viewModel.submit() },
                    enabled = viewState.submitButtonEnabled,
                )
                if (viewState.changeLoginButtonVisible) {
                    VerticalSpacer(8.dp)
                    // The click calls resend(). The transparent background, including when
                    // disabled, makes it look like a text link. When disabled, its content
                    // switches to the tintOnSurface colour.
                    SubmitButton(
                        viewState.changeLoginButtonText,
                        { viewModel.resend() },
                        viewState.changeLoginButtonEnabled,
                        null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = MaterialTheme.colors.primary,
                            disabledBackgroundColor = Color.Transparent,
                            disabledContentColor = MaterialTheme.extendedColors.tintOnSurface,
                        ),
                    )
                }
            }
            // The indicator's visibility follows isLoading, and it draws above the form inside the
            // Box.
            SimpleCircularProgressIndicator(
                isVisible = viewState.isLoading
            )
        }
    }

}

/**
 * Each preview wraps the default-argument OtpScreen in RenritecThemeDayNight.
 */
@Preview
@Composable
private fun PreviewOtpScreenLight() {
    RenritecThemeDayNight {
        OtpScreen()
    }
}

@Preview
@Composable
private fun PreviewOtpScreenDark() {
    RenritecThemeDayNight {
        OtpScreen()
    }
}

@Preview
@Composable
private fun PreviewOtpScreenTablet() {
    RenritecThemeDayNight {
        OtpScreen()
    }
}
