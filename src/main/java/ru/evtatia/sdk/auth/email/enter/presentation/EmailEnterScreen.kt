/*
 * Renders the email entry step: a scaffold with a back action in the top bar, a scrolling column
 * holding the title block and email field, and a primary button fixed below it. The caller passes
 * the UI state, a channel of notice events and callbacks. Notices from the channel go to a sender
 * tied to this screen's snackbar host. When isEmailEnterEnabled is true, texts come from
 * remoteConfig, otherwise from string resources, and TitleBlock makes the same choice. The field
 * keeps its own text and forwards each edit, while validity, error and progress are read only from
 * state.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import buttons.Buttons
import effects.ChannelEffect
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import screen.ScreenContent
import textfield.TextField

@Composable
internal fun EmailEnterScreen(
    state: EmailEnterUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    config: Config,
    remoteConfig: RemoteConfig?,
    isEmailEnterEnabled: Boolean,
    initialEmail: String? = null,
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so it survives recomposition. The same instance feeds both the notice sender and
    // the snackbar host slot, so sent notices appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender: NoticeSender = rememberNoticeSender(snackbarHostState)

    // Keyed on noticeSender, so the handler given to ChannelEffect stays the same object until the
    // sender changes. Each event sends itself through the sender.
    val onNotice: suspend (NoticeEvent) -> Unit = remember(noticeSender) {
        { noticeEvent ->
            noticeEvent.send(noticeSender)
        }
    }

    ChannelEffect(channel = notices, onEvent = onNotice)

    // Seeded once from initialEmail, with null becoming an empty string. The remember has no key,
    // so a later initialEmail does not reset what the user typed.
    val emailInput = remember { mutableStateOf(initialEmail.orEmpty()) }

    Scaffold(
        modifier = n1_2.A(Modifier),
        topBar = {
            c_2.m(
                contentDescription = "",
                onClick = onBack
            )
        },
        snackbarHost = {
            ScreenContent(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.backgroundPrimary,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // weight(1f) gives this column all the height the buttons leave over. The title and
            // field scroll while the button stays at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                TitleBlock(
                    config = config,
                    remoteConfig = remoteConfig,
                    isEmailEnterEnabled = isEmailEnterEnabled
                )

                // The field is disabled while state.isProgress is true and shows state.error
                // beneath it.
                TextField(
                    value = emailInput.value,
                    onValueChange = remember(onEmailChanged) {
                        { newValue: String ->
                            emailInput.value = newValue
                            // Local text is updated first, so the field shows each keystroke
                            // regardless of how the caller handles the callback.
                            onEmailChanged(newValue)
                        }
                    },
                    modifier = Modifier
                        .padding(
                            top = AppTheme.dimens.contentPadding,
                            start = AppTheme.dimens.contentPadding,
                            end = AppTheme.dimens.contentPadding
                        ),
                    hint = stringResource(R.string.auth_email_enter_input_hint),
                    label = stringResource(R.string.auth_email_enter_input_label),
                    error = state.error,
                    enabled = !state.isProgress
                )
            }

            // If isEmailEnterEnabled is true but remoteConfig is null, the button title is an
            // empty string. The button is enabled only when state.emailIsValid is true, and it
            // shows loading while isProgress is true.
            Buttons(
                primaryButtonTitle = if (isEmailEnterEnabled) remoteConfig?.emailEnterActionText
                    .orEmpty() else stringResource(R.string.auth_email_enter_action_text),
                primaryButtonModifier = Modifier
                    .padding(
                        top = AppTheme.dimens.sectionSpacing,
                        bottom = AppTheme.dimens.contentPadding,
                        start = AppTheme.dimens.contentPadding,
                        end = AppTheme.dimens.contentPadding
                    )
                    .fillMaxWidth(),
                primaryButtonLoading = state.isProgress,
                primaryButtonEnabled = state.emailIsValid,
                onPrimaryButtonClick = onActionClick,
            )
        }
    }
}

/**
 * Shows a heading and a secondary-colored subtitle. Both come from remoteConfig when enabled, with
 * a missing config or value giving empty text; otherwise they come from resources, and the
 * subtitle is chosen by config.emailFillingReason.
 */
@Composable
private fun TitleBlock(
    config: Config,
    remoteConfig: RemoteConfig?,
    isEmailEnterEnabled: Boolean
) {
    if (isEmailEnterEnabled) {
        Text(
            text = remoteConfig?.emailEnterScreenTitle.orEmpty(),
            style = AppTheme.typography.h1,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.contentPadding)
        )
        Text(
            text = remoteConfig?.emailEnterScreenSubtitle.orEmpty(),
            style = AppTheme.typography.body2,
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.sectionSpacing,
                    end = AppTheme.dimens.contentPadding,
                    start = AppTheme.dimens.contentPadding
                ),
            color = AppTheme.colors.textSecondary
        )

    } else {
        Text(
            text = stringResource(R.string.auth_email_enter_screen_title),
            style = AppTheme.typography.h1,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.contentPadding)
        )

        Text(
            text = when (config.emailFillingReason) {
                Config.EmailFillingReason.UPGRADE_STATUS -> stringResource(R.string.auth_email_enter_info_upgrade_status_reason)
                Config.EmailFillingReason.STATEMENTS -> stringResource(R.string.auth_email_enter_info_statements_reason)
                null -> stringResource(R.string.auth_email_enter_info_other_reason)
            },
            style = AppTheme.typography.body2,
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.sectionSpacing,
                    end = AppTheme.dimens.contentPadding,
                    start = AppTheme.dimens.contentPadding
                ),
            color = AppTheme.colors.textSecondary
        )
    }
}
