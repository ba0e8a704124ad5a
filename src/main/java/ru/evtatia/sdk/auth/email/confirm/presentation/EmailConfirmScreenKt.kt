/*
 * Renders the email confirmation step as stateless Compose UI. EmailConfirmScreen receives the UI
 * state, a channel of notices and one callback per user action, and passes them down to private
 * composables. Those draw the top bar, the title, an optional email block, the code input, the
 * resend timer, optional forgot and offers controls, and the confirm button. Every user action
 * leaves through a callback, and new state arrives only through the state parameter. While
 * isProgress is set, most controls are disabled and a progress indicator is drawn over the
 * content.
 */
@file:JvmName("EmailConfirmScreenKt")

package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.n1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.utils.ObserveChannel
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButton
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.checkbox.OffersCheckbox
import ru.evtatia.sdk.guiCompose.views.inputs.NoticeEventInput
import ru.evtatia.sdk.guiCompose.views.items.IconTextItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import ru.evtatia.sdk.guiCompose.views.topBar.TopBarDefault

/**
 * For the Init state it draws only the scaffold and the top bar, with an empty body; Content draws
 * the full form. Remote config values, when present, replace some built-in strings further down.
 */
@Composable
fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: ReceiveChannel<NoticeEvent>,
    isInitialRequest: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
    onBack: () -> Unit,
) {

    // The host is kept with remember, so the same host and the sender built from it survive
    // recomposition; a new host on each pass would lose any snackbar on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each NoticeEvent received from the channel is shown once through the sender, rather than
    // being read from state.
    ObserveChannel(notices) { notice -> notice.show(noticeSender) }

    Scaffold(
        modifier = n1_2.A(Modifier),
        topBar = {
            TopBar(
                state = state,
                productType = productType,
                onBack = onBack,
                onHelp = onHelp
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeSender) },
        backgroundColor = YooTheme.colors.background
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Init renders nothing inside the padded box, so the screen stays blank below the top
            // bar until Content arrives.
            when (state) {
                is EmailConfirmUiState.Init -> Unit
                is EmailConfirmUiState.Content -> ContentState(
                    content = state,
                    isInitialRequest = isInitialRequest,
                    config = config,
                    processType = processType,
                    productType = productType,
                    onAnotherEmail = onAnotherEmail,
                    onOffersChecked = onOffersChecked,
                    onCodeChanged = onCodeChanged,
                    onReload = onReload,
                    onConfirm = onConfirm,
                    onForgot = onForgot
                )
            }
        }
    }
}

/**
 * Top bar with an empty title and a back action; a help item is its only action, and only in the
 * case checked below.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun TopBar(
    state: EmailConfirmUiState,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onHelp: () -> Unit
) {
    // The help item is added only when state is Content and productType is not the one excluded
    // here; in Init state the bar shows back alone.
    TopBarDefault(
        title = "",
        onBack = onBack,
        actions = {
            if (state is EmailConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
                // The enclosing check smart-casts state to Content, which makes isProgress
                // reachable; help is disabled while a request runs.
                TopBarHelpItem(
                    onClick = onHelp,
                    enabled = !state.isProgress
                )
            }
        }
    )
}


@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun TitleText(config: RemoteConfig?) {
    // A title from remote config takes priority; the packaged string resource is used when config
    // is null or has no title.
    val titleText = config?.emailConfirmScreenTitle ?: stringResource(R.string.auth_email_confirm_screen_title)
    Text(
        text = titleText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YooTheme.dimens.spaceM),
        style = YooTheme.typography.title
    )
}

/**
 * Shows the remote description, the email next to a contact icon, and a clickable text for
 * switching to another address.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun EmailInfo(
    content: EmailConfirmUiState.Content,
    config: RemoteConfig?,
    email: String,
    onAnotherEmail: () -> Unit,
) {

    // Unlike the title, these texts have no resource fallback: with no config, both become empty
    // strings.
    val labelText = config?.emailConfirmScreenDescription ?: ""
    val anotherEmailText = config?.emailConfirmScreenOtherEmailTitle ?: ""
    Text(
        text = labelText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = YooTheme.dimens.spaceL)
            .padding(horizontal = YooTheme.dimens.spaceM),
        color = YooTheme.colors.textSecondary,
        style = YooTheme.typography.body
    )
    IconTextItem(email, null, null, painterResource(R.drawable.ic_contact_l), false, null)
    // Clicking this text calls onAnotherEmail. Clicks are ignored while isProgress is true, and
    // Role.Button makes accessibility services announce it as a button.
    Text(
        text = anotherEmailText,
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceS,
                end = YooTheme.dimens.spaceM
            )
            .clickable(
                enabled = !content.isProgress,
                role = Role.Button,
                onClick = onAnotherEmail
            ),
        color = YooTheme.colors.theme.tint.main,
        style = YooTheme.typography.bodyAction
    )
}

/**
 * Lays out the Content state in a vertically scrollable column; which optional blocks appear
 * depends on productType, processType and isInitialRequest.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun ContentState(
    content: EmailConfirmUiState.Content,
    isInitialRequest: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onForgot: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The inner Column holds the form; ConfirmButton is placed after it, directly in the outer
        // Column, so it can use ColumnScope.
        Column {
            TitleText(config = config)

            // The email block appears only for one product type, and never during password
            // recovery.
            if (productType == Config.ProductType.WEBBANKIR
                && processType != ProcessType.PASSWORD_RECOVERY) {
                EmailInfo(content = content, config = config, email = content.email, onAnotherEmail = onAnotherEmail)
            }

            // Input is disabled while a request runs; content.failure is passed as the input's
            // result text.
            InputView(
                text = content.confirmCode,
                processType = processType,
                config = config,
                email = content.email,
                result = content.failure,
                enabled = content.isProgress.not(),
                onChanged = onCodeChanged
            )

            // ResendTimerButton gets content.nextAvailableFrom and picks between the timer text
            // and the retry action from the two resource ids; onReload fires on click, and the
            // button is disabled during progress.
            ResendTimerButton(
                modifier = Modifier.padding(
                    start = YooTheme.dimens.spaceS,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceS
                ),
                actionTitleResId = R.string.auth_email_confirm_retry_action_text,
                timerTitleResId = R.string.auth_email_confirm_retry_timer_text,
                nextAvailableFrom = content.nextAvailableFrom,
                enabled = !content.isProgress,
                onClick = onReload
            )

            // Shown only when changing email on the initial request and outside the excluded
            // product type; unlike the other controls, it is not disabled during progress.
            if (productType != Config.ProductType.WEBBANKIR && processType == ProcessType.CHANGE_EMAIL && isInitialRequest) {
                FlatButton(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceS,
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceS
                    ),
                    onClick = onForgot
                )
            }

            if (productType == Config.ProductType.WEBBANKIR && processType != ProcessType.PASSWORD_RECOVERY) {
                // The checkbox state lives here and starts checked. onOffersChecked is called only
                // after a toggle, so the parent is never told about the initial checked value.
                val isChecked = remember { mutableStateOf(true) }
                val title = config?.emailConfirmOffersTitle ?: ""
                OffersCheckbox(
                    title = title,
                    modifier = Modifier.padding(top = YooTheme.dimens.spaceS),
                    isChecked = isChecked.value,
                    enabled = !content.isProgress,
                    textStyle = YooTheme.typography.caption,
                    onChange = {
                        isChecked.value = !isChecked.value
                        onOffersChecked(isChecked.value)
                    }
                )
            }
        }
        // enabled comes from isConfirmEnabled alone; isProgress is passed separately to
        // PrimaryButton.
        ConfirmButton(
            enabled = content.isConfirmEnabled,
            isProgress = content.isProgress,
            onConfirm = onConfirm
        )
    }

    // Emitted after the Column inside the caller's Box, so the indicator is drawn on top of the
    // form when visible.
    ProgressIndicator(visible = content.isProgress)
}

/**
 * Code entry field whose label depends on the process type and on remote config.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun InputView(
    text: String,
    processType: ProcessType,
    config: RemoteConfig?,
    email: String,
    result: String?,
    enabled: Boolean,
    onChanged: (String) -> Unit,
) {
    // The field keeps its own copy of the code, seeded from text only on first composition. Each
    // edit updates this copy and is forwarded through onChanged, and later changes to text do not
    // reset it.
    val inputText = remember { mutableStateOf(text) }
    // During password recovery the packaged label with the email is always used; in other
    // processes a remote label takes priority. Example: with config null and CHANGE_EMAIL, the
    // resource label formatted with email is shown.
    val labelText = when {
        processType == ProcessType.PASSWORD_RECOVERY ->
            stringResource(R.string.auth_email_confirm_label, email)
        else -> config?.emailConfirmLabel ?: stringResource(R.string.auth_email_confirm_label, email)
    }
    NoticeEventInput(
        state = inputText.value,
        onValueChanged = { newValue ->
            inputText.value = newValue
            onChanged(newValue)
        },
        modifier = Modifier
            .padding(top = YooTheme.dimens.spaceL)
            .padding(horizontal = YooTheme.dimens.spaceM),
        label = labelText,
        result = result,
        enabled = enabled,
        maxLength = 0)
}

/**
 * Declared on ColumnScope because Modifier.weight is available only in a Column or Row scope; the
 * button title comes from resources, with no remote override.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
private fun ColumnScope.ConfirmButton(
    enabled: Boolean,
    isProgress: Boolean,
    onConfirm: () -> Unit,
) {
    // pushes the button to the bottom of the screen
    Spacer(modifier = Modifier.weight(1f))
    // The same spacing value pads all four sides of the button.
    val contentPadding = YooTheme.dimens.spaceM

    PrimaryButton(
        title = stringResource(R.string.auth_email_confirm_action_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onConfirm
    )
}
