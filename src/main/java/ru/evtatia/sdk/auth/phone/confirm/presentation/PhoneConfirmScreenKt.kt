/*
 * Draws a phone-confirmation screen in Compose and reports every user action back through the
 * callback parameters rather than changing any state itself. PhoneConfirmScreen builds a Scaffold
 * with a top bar holding a help action, a notice host fed from a channel, and a body chosen by the
 * UI state. Init leaves the body empty, while Content is drawn by ContentState and its small text
 * helpers. One scroll state is shared by the scrolling body and the top bar's elevation flag, and
 * one SnackbarHostState is shared by the notice sender and the notice host.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import buttons.FlatButton
import channels.NoticeHandler
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.guiCompose.theme.LocalTheme
import ru.evtatia.sdk.guiCompose.views.form.CodeInput
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
fun PhoneConfirmScreen(
    state: PhoneConfirmUiState,
    notices: ReceiveChannel<NoticeEvent>,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onReload: () -> Unit,
    onValueChange: (String) -> Unit,
    onHelpClick: () -> Unit,
    onForgot: () -> Unit,
) {
    // Remembered so the same host state survives recomposition; the identical instance goes to
    // both rememberNoticeSender and NoticeHost, so notices sent through the sender appear in that
    // host.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Hoisted here rather than created inside ContentState, so the body's verticalScroll and the
    // hasOffset derivation below read the same scroll position.
    val scrollState = rememberScrollState()
    // The top bar is elevated once the content has been scrolled
    val hasOffset by remember { derivedStateOf { scrollState.value > 0 } }

    // Each NoticeEvent received from the channel is shown through noticeSender and so reaches the
    // snackbar host of this Scaffold.
    NoticeHandler(notices) { notice ->
        notice.show(noticeSender)
    }
    // statusBarsPadding keeps the whole scaffold, top bar included, below the system status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            c_2.l(
                onBack = onBack,
                actions = {
                    HelpAction(
                        productType = productType,
                        state = state,
                        onHelpClick = onHelpClick
                    )
                },
                hasElevation = hasOffset
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = LocalTheme.colors.background.primary,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Init draws nothing inside the box; only Content produces visible screen content.
            when (state) {
                is PhoneConfirmUiState.Init -> Unit
                is PhoneConfirmUiState.Content -> ContentState(
                    scrollState = scrollState,
                    content = state,
                    type = processType,
                    onValueChange = onValueChange,
                    onReload = onReload,
                    onForgot = onForgot
                )
            }
        }
    }

}

/**
 * Lays out the Content state: a top group with the title, code field, error, phone description and
 * optional forgot button, then the resend button. The progress indicator is emitted after the
 * column, so it is drawn over it.
 */
@Composable
private fun ContentState(
    scrollState: ScrollState,
    content: PhoneConfirmUiState.Content,
    type: ProcessType,
    onValueChange: (String) -> Unit,
    onReload: () -> Unit,
    onForgot: () -> Unit
) {
    // The column scrolls with the shared scrollState. Because padding comes after verticalScroll
    // in the modifier chain, the horizontal inset lies inside the scrolled area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = LocalTheme.sizes.s16),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TitleText(
                text = stringResource(
                    R.string.auth_phone_confirm_title
                )
            )
            // While isProgress is true the field is disabled, so no new code can be typed during a
            // request. The expected digit count comes from content.codeLength.
            CodeInput(
                value = content.confirmCode,
                modifier = Modifier
                    .padding(top = LocalTheme.sizes.s24)
                    .testTag("PhoneConfirmTestTags.smsCodeInput"),
                validateCount = content.codeLength,
                enabled = !content.isProgress,
                onValueChange = { onValueChange(it) },
            )
            // Passing a null failure draws nothing, so the error line takes no space when there is
            // no error.
            CodeErrorText(text = content.failure)

            // The description is shown only when a phone is known; that phone is inserted as the
            // argument of the formatted string resource.
            content.phone?.let { phone ->
                DescriptionText(
                    text = stringResource(
                        R.string.auth_phone_confirm_description,
                        phone
                    )
                )
            }

            // The forgot button appears only for the CHANGE_EMAIL process type; every other type
            // shows no such button.
            if (type == ProcessType.CHANGE_EMAIL) {
                FlatButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(
                            start = LocalTheme.sizes.s16,
                            top = LocalTheme.sizes.s16,
                            end = LocalTheme.sizes.s16
                        )
                        .testTag("PhoneConfirmTestTags.forgotButton"),
                    text = stringResource(R.string.auth_phone_confirm_forgot),
                    onClick = onForgot
                )
            }
        }
        // Placed outside the inner column so it sits after the whole top group. It is disabled
        // during progress like the code field, and content.nextAvailableFrom is passed through as
        // nextRetryAvailable.
        ResendTimerButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = LocalTheme.sizes.s16)
                .testTag("PhoneConfirmTestTags.resendSmsButton"),
            retryActionText = R.string.auth_phone_confirm_retry_action_text,
            retryTimerText = R.string.auth_phone_confirm_retry_timer_text,
            nextRetryAvailable = content.nextAvailableFrom,
            enabled = !content.isProgress,
            onClick = onReload,
        )
    }
    // Called after the Column inside the caller's Box, so the indicator is drawn on top of the
    // content whenever isProgress is true.
    ProgressIndicator(isShow = content.isProgress)
}

/**
 * Draws the centered title across the full width in the H300 style with the primary text color.
 */
@Composable
private fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PhoneConfirmTestTags.titleText"),
        color = LocalTheme.colors.textColors.primary,
        textAlign = TextAlign.Center,
        style = LocalTheme.typography.H300
    )
}

/**
 * Draws nothing for null. Otherwise it draws centered text in the critical color, limited to two
 * lines and cut with an ellipsis.
 */
@Composable
private fun CodeErrorText(text: String?) {
    text?.let {
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTheme.sizes.s8)
                .testTag("PhoneConfirmTestTags.codeErrorText"),
            color = LocalTheme.colors.textColors.critical,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTheme.typography.P200,
        )
    }
}

/**
 * Draws centered secondary-colored text below the error line, limited to two lines with an
 * ellipsis, so a long phone string cannot push the layout down.
 */
@Composable
private fun DescriptionText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTheme.sizes.s12)
            .testTag("PhoneConfirmTestTags.descriptionText"),
        color = LocalTheme.colors.textColors.secondary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = LocalTheme.typography.P300
    )
}
