/*
 * Renders the QR authorization failure screen as a scaffold with a close button in the top bar, a
 * centred error view and a snackbar host. Notices from the channel are shown through a sender tied
 * to one remembered snackbar host state, which the scaffold's NoticeHost also uses. The failure in
 * the content state picks the title and subtitle through the two private mappers. Back and rescan
 * clicks go straight to the caller's callbacks.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import effects.ObserveNotices
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import states.errorStateView

@Composable
fun QrAuthFailureScreen(
    state: QrAuthFailureUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onRetryScan: () -> Unit
) {
    // Remembered so one instance survives recomposition and is shared by the notice sender and the
    // NoticeHost below.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val noticeSender: NoticeSender = rememberNoticeSender(snackbarHostState = snackbarHostState)

    // Each notice taken from the channel shows itself through the sender, so it appears in this
    // screen's snackbar host.
    ObserveNotices(notices) { notice -> notice.show(noticeSender) }

    Scaffold(
        modifier = Modifier.A(),
        topBar = {
            m("", navigationIcon = painterResource(R.drawable.ic_close_m), onClickNavigationIcon = onBack)
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeSender) },
        backgroundColor = AppTheme.colors.background
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Title and subtitle both come from state.failure, while the action button always
                // shows the rescan text and calls onRetryScan.
                errorStateView(
                    icon = painterResource(R.drawable.ic_close_m),
                    title = mapFailureTitle(state.failure),
                    subtitle = mapFailureSubtitle(state.failure),
                    actionText = stringResource(R.string.auth_qr_failure_rescan),
                    onClick = onRetryScan
                )
            }
        }
    }
}

/**
 * A null failure gives the canceled title, a RulesViolationFailure gives the time-out title, and
 * any other failure gives the generic fail title.
 */
@Composable
private fun mapFailureTitle(failure: Failure?): String = when (failure) {
    null -> stringResource(R.string.auth_qr_failure_title_canceled)
    // Нарушение правил показывается как истёкший QR-код
    is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_title_time_out)
    else -> stringResource(R.string.auth_qr_failure_title_fail)
}

/**
 * Null and RulesViolationFailure both get the refresh subtitle, so those two cases differ only in
 * their title; every other failure gets the fail subtitle.
 */
@Composable
private fun mapFailureSubtitle(failure: Failure?): String = when (failure) {
    null -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
    // Нарушение правил показывается как истёкший QR-код
    is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
    else -> stringResource(R.string.auth_qr_failure_subtitle_fail)
}
