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
import navigation.Router
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.login.LoginList
import ru.renritec.dranevik.common.utils.LifecycleEffects
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.utils.windowTopPaddingMax
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.pincode.Pincode
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * login and availableLogins default to null, so callers may omit them; the other arguments must
 * always be given.
 */
@Composable
internal fun OtpScreenRoute(
    login: String? = null,
    availableLogins: LoginList? = null,
    router: Router,
    otpMode: OtpDestinationMode,
    timeLeft: Int?,
    blockingMessage: String?,
    isPromoAgreed: Boolean,
) {
    // parametersOf passes these values by position, so their order must match the order
    // OtpViewModel's Koin definition reads them in; reordering here mixes up the login, mode and
    // timer values.
    val viewModel: OtpViewModel = koinViewModel<OtpViewModel>(parameters = {
        parametersOf(login, availableLogins, router, otpMode, timeLeft, blockingMessage, isPromoAgreed)
    })
    OtpScreen(viewModel = viewModel)
}

@Composable
private fun OtpScreen(
    viewModel: OtpViewModel = viewModel(),
) {

    // Each new state emitted by the view model recomposes the whole screen.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    viewModel.LifecycleEffects()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.a()),
    ) {
        SimpleBackAppBar(
            modifier = Modifier.windowTopPaddingMax(),
            title = viewState.title,
            onNavigationIconClick = viewModel::back,
        )
        // Box stacks its children in order, so the progress indicator, added last, is drawn over
        // the form instead of pushing it down.
        Box {
            Column(
                modifier = Modifier.padding(dimensionResource(2131166327)),
            ) {
                Text(
                    text = viewState.subtitle,
                    color = MaterialTheme.colors.c(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.l(),
                )
                VerticalSpacer(dimensionResource(2131166329))
                Pincode(
                    length = viewState.pinCodeLength,
                    value = viewState.pinCode,
                    isEnabled = viewState.isPinCodeEnabled,
                    onPincodeChanged = { viewModel.setPincode(it) },
                    isError = viewState.hasError,
                    modifier = Modifier.align(if (isTablet()) Alignment.k() else Alignment.g()),
                )
                // The spacer sits inside this check, so no empty gap is left when there is no
                // error.
                if (viewState.hasError) {
                    VerticalSpacer(dimensionResource(2131166328))
                    Text(
                        text = viewState.errorText,
                        color = MaterialTheme.colors.b(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.l(),
                        textAlign = TextAlign.Start,
                    )
                }
                VerticalSpacer(dimensionResource(2131166326))
                SubmitButton(
                    text = viewState.primaryButtonTitle,
                    onClick = { viewModel.submit() },
                    enabled = viewState.isPrimaryButtonEnabled,
                )
                if (viewState.hasSecondaryButton) {
                    VerticalSpacer(8.dp)
                    // Arguments are positional here; the fourth one is passed as null. The
                    // disabled background matches the enabled one, so only the text colour shows
                    // the disabled state.
                    SubmitButton(
                        viewState.secondaryButtonTitle,
                        { viewModel.resend() },
                        viewState.isSecondaryButtonEnabled,
                        null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.e(),
                            contentColor = MaterialTheme.colors.h(),
                            disabledBackgroundColor = Color.e(),
                            disabledContentColor = extendedColors.grey300,
                        ),
                    )
                }
            }
            SimpleCircularProgressIndicator(
                isVisible = viewState.isLoading
            )
        }
    }

}

/**
 * In the previews, OtpScreen gets its model from the default viewModel() rather than Koin, so none
 * of the route arguments reach it.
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
