/*
 * Renders the accept-terms screen as a stateless composable. Texts come from the optional remote
 * config, the progress flag comes from the UI state, and back and action clicks go straight to the
 * caller's callbacks. Notices arriving on the channel are shown through a sender bound to a
 * snackbar host state, and the scaffold's snackbar host receives that same pair. The text block
 * scrolls above a bottom button that stays in place.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import buttons.BlueButton
import effects.ObserveChannel
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import text.HtmlText

@Composable
fun AcceptTermsScreen(
    state: AcceptTermsUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    config: Config,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    // Read once per composition. When it is null, every remote-driven text below falls back to an
    // empty string through orEmpty, and the element still renders instead of being hidden.
    val remoteConfig: RemoteConfig? = config.remoteConfig

    // Remembered so the same host state survives recomposition; the sender below and NoticeHost in
    // the scaffold both use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each event received from the channel is shown through the sender. This screen only consumes
    // the channel; the caller owns it and sends into it.
    ObserveChannel(notices) { notice ->
        notice.show(noticeSender)
    }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            c_2.m(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Weight 1f gives this block all the height left after the button is measured, so a
            // long description scrolls while the button stays at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {

                Text(
                    text = remoteConfig?.acceptTermsScreenTitle.orEmpty(),
                    style = AppTheme.typography.h1Text900,
                    modifier = Modifier.padding(horizontal = AppTheme.specs.padding1)
                )

                // The description goes through HtmlText rather than Text and has no bottom
                // padding, so the optional version line below sets the gap itself.
                HtmlText(
                    modifier = Modifier.padding(
                        start = AppTheme.specs.padding1,
                        top = AppTheme.specs.padding1,
                        end = AppTheme.specs.padding1
                    ),
                    text = remoteConfig?.acceptTermsScreenDescription.orEmpty(),
                    style = AppTheme.typography.noticeText400.copy(color = AppTheme.colors.secondaryText)
                )

                // The version line is shown only when the config carries a version; when it is
                // null the line is skipped entirely.
                config.partnerCardsSdkVersion?.let { version ->
                    Text(
                        text = stringResource(
                            id = ru.evtatia.sdk.auth.R.string.auth_sdk_version,
                            version
                        ),
                        color = AppTheme.colors.text.onSurface,
                        style = AppTheme.typography.caption,
                        modifier = Modifier.padding(
                            start = AppTheme.specs.padding1,
                            top = AppTheme.specs.padding3,
                            end = AppTheme.specs.padding1
                        ),
                    )
                }
            }

            // The progress state is passed straight from state.isProgress, and the click is
            // forwarded unchanged to onActionClick.
            BlueButton(
                text = remoteConfig?.acceptTermsScreenActionText.orEmpty(),
                modifier = Modifier
                    .padding(
                        start = AppTheme.specs.padding1,
                        top = AppTheme.specs.padding2,
                        end = AppTheme.specs.padding1,
                        bottom = AppTheme.specs.padding1
                    )
                    .fillMaxWidth(),
                progress = state.isProgress,
                onClick = onActionClick,
            )
        }
    }

}
