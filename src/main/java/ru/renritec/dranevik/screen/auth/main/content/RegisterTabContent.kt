/*
 * Renders the sign-up tab from the view state of SignUpTabViewModel: an email field, agreement and
 * consent checkboxes, legal links, a next button, a list of other sign-in options and a dialog.
 * Data flows one way: each composition reads the collected state, and each user action calls a
 * model method rather than changing local UI state. The loading flag is also copied into a
 * MutableState the caller can supply.
 */
package ru.renritec.dranevik.screen.auth.main.content

import agreement.AgreementCheckbox
import agreement.ConsentCheckbox
import ru.renritec.dranevik.common.legallinks.LegalLinks
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import chooser.LinkWithArrow
import dialog.GeneralDialog
import input.InputField
import progress.InitProgressLoadingConsumer
import ru.renritec.dranevik.R
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignUpTabViewModel
import ru.renritec.uikit.main.view.button.PrimaryButton
import ru.renritec.uikit.utils.collectAsUiState
import ru.renritec.uikit.utils.navigationBarsPadding
import ru.renritec.uikit.view.spacer.VerticalSpacer
import theme.mainColors

/**
 * Callers that want to watch the loading flag pass their own state here; with the default, the
 * flag is visible to nothing outside this function.
 */
@Composable
fun RegisterTabContent(
    model: SignUpTabViewModel = viewModel(),
    isLoadingState: MutableState<Boolean> = mutableStateOf(false),
) {
    model.InitProgressLoadingConsumer()

    val focusManager = LocalFocusManager.current

    // The delegated property makes every read of state subscribe this composable, so any new view
    // state recomposes the whole tab.
    val state by model.viewState.collectAsUiState()

    // Mirrors the loading flag of the view state into the caller's state
    isLoadingState.value = state.isLoading

    Surface(
        modifier = Modifier.fillMaxHeight(),
        color = mainColors().background,
    ) {
        // Scroll is applied before the padding, so the horizontal and navigation bar padding sit
        // inside the scrolled content and move with it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            VerticalSpacer(20.dp)

            // The field shows whatever text the state holds, so typed characters appear only after
            // onEmailChanged updates emailText; the Done key just clears focus.
            InputField(
                text = state.emailText,
                onTextChange = { text ->
                    model.onEmailChanged(text)
                },
                isError = state.isEmailError,
                error = state.emailError,
                keyboardType = KeyboardType.Uri,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            )

            VerticalSpacer(26.dp)

            // The checkbox keeps no state of its own: a click sends the negation of the rendered
            // value, e.g. rendered false sends true, and the tick changes only when the model
            // emits it.
            AgreementCheckbox(
                checked = state.isAgreementChecked,
                onLinkClick = model::onLinkClicked,
                onClick = { model.onAgreementCheckChanged(!state.isAgreementChecked) },
            )

            Spacer(Modifier.height(24.dp))

            ConsentCheckbox(
                checked = state.isConsentChecked,
                onClick = { model.onConsentCheckChanged(!state.isConsentChecked) },
            )

            Spacer(Modifier.height(24.dp))

            // Both link callbacks go to the same model handler.
            LegalLinks(model::onLinkClicked, model::onLinkClicked)

            VerticalSpacer(24.dp)

            // Focus is cleared before onNextClicked so the email field stops editing before the
            // model acts; whether the button reacts depends on buttonState.
            PrimaryButton(
                text = stringResource(id = 2131887365),
                onClick = {
                    focusManager.clearFocus()
                    model.onNextClicked()
                },
                buttonState = state.buttonState,
            )

            VerticalSpacer(24.dp)

            LinkWithArrow(
                title = stringResource(id = R.string.auth_chooser_title_show_more),
                subtitles = listOf(
                    stringResource(id = R.string.auth_chooser_token_auth),
                    stringResource(id = R.string.auth_chooser_confirm_via_device),
                    stringResource(id = 2131887324),
                ),
                titleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
                subtitleStyle = TextStyle(fontSize = 14.sp),
            )

            // A spacer as tall as the on-screen keyboard, placed last, lets the bottom items
            // scroll above it.
            Spacer(Modifier.imePadding())

        }
    }

    // Sits outside the Surface and appears only while isDialogVisible is true; confirm and dismiss
    // are both left to the model.
    GeneralDialog(
        visible = state.isDialogVisible,
        title = stringResource(id = 2131887335),
        text = state.dialogMessage,
        buttonTitle = stringResource(id = 2131887333),
        cancelButtonTitle = stringResource(id = 2131887334),
        onAction = model::onDialogConfirmRequested,
        onDismiss = model::onDialogDismissRequested,
    )
}
