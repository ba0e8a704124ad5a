/*
 * Shows a confirmation screen with a close icon in the top bar, an icon with a title and subtitle,
 * and a full-width button pinned to the bottom. Incoming notice events are handed to
 * NoticeCollector.observe, whose callback shows each notice through a NoticeSender. That sender is
 * built on the same SnackbarHostState that the Scaffold's ButtonsSnackbarHost uses. The close icon
 * and the button both call onBack.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import buttons.PrimaryButtonLarge
import ru.evtatia.sdk.auth.qrAuth.success.presentation.NoticeCollector
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.noticeSenderComposerContext
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.renritec.player.mediasession.multiple.StringResources
import snackbar.ButtonsSnackbarHost
import states.ErrorStateView

@Composable
fun QrAuthSuccessScreen(
    notices: ReceiveChannel<NoticeEvent>,
    config: QrAuthConfig?,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing is
    // not dropped when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    // This state must be the same instance passed to ButtonsSnackbarHost, or notices sent here
    // would never reach the visible host.
    val noticeSender: NoticeSender = noticeSenderComposerContext(snackbarHostState)

    NoticeCollector.observe(notices) { notice -> notice.show(noticeSender) }

    Scaffold(
        topBar = {
            c_2.m(
                title = "",
                navigationIcon = ViewFinder.icon(iconId = R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            ButtonsSnackbarHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
        ) {
            // weight(1f) gives this column all the height left after the button, so the button
            // sits at the bottom.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The subtitle falls back to the resource string when config is null or its
                // authQrSuccessSubtitle is null.
                ErrorStateView(
                    modifier = Modifier.fillMaxWidth(),
                    icon = ViewFinder.icon(iconId = ru.evtatia.sdk.auth.R.drawable.ic_apply_m),
                    title = StringResources[ru.evtatia.sdk.auth.R.string.auth_qr_success_title],
                    subtitle = config?.authQrSuccessSubtitle ?: StringResources[ru.evtatia.sdk.auth.R.string.auth_qr_success_subtitle],
                )
            }

            PrimaryButtonLarge(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppTheme.dimens.spacing, end = AppTheme.dimens.spacing, bottom = AppTheme.dimens.spacing),
                text = StringResources[ru.evtatia.sdk.auth.R.string.auth_qr_success_ok],
                onClick = onBack
            )
        }
    }
}
