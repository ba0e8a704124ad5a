// Written from its callers (part evqr, session 56): QrAuthNavHost hands it the store, the route, the
// SDK config, the failure text mapper and the two ways on (failure route, success route); it draws
// QrAuthInfoScreen. Loading starts when the screen first shows; the failed states read their message
// through ResourceMapper; errors of the store become the default error notice (as in the failure
// controller); back or close ends the host with RESULT_CANCELED, as the failure screen's close does.
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import backpress.BlockNaviBarWrapper
import kotlinx.coroutines.channels.Channel
import mvi.collectAsMappedState
import mvi.observe
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun QrAuthInfoController(
    viewModel: AccountStore<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    route: QrAuthRoute.AuthInfo,
    config: Config,
    resourceMapper: ResourceMapper,
    onFailure: (Failure?) -> Unit,
    onSuccess: () -> Unit,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val notices = remember { Channel<NoticeEvent>() }
    LaunchedEffect(route.processId) { viewModel.handleAction(QrAuthInfo.Action.LoadInfo(route.processId)) }
    observe(viewModel.effects) {
        when (it) {
            QrAuthInfo.Effect.ShowSuccess -> onSuccess()
            is QrAuthInfo.Effect.ShowFailure -> onFailure(it.failure)
        }
    }
    observe(viewModel.exceptions) {
        notices.send(NoticeFactory.createNotice(context, R.string.auth_default_error, "getString(...)"))
    }
    val state = collectAsMappedState(
        viewModel.states,
        QrAuthInfoUiState.Progress,
        remember(resourceMapper) { { state: QrAuthInfo.State -> state.toUiState(resourceMapper) } },
    ).value
    val close = remember(activity) { { activity?.run { setResult(Activity.RESULT_CANCELED); finish() }; Unit } }
    QrAuthInfoScreen(
        state = state,
        notices = notices,
        config = config.qrAuthConfig,
        onBack = close,
        onAcceptClick = { viewModel.handleAction(QrAuthInfo.Action.Accept(route.processId)) },
        onDenyClick = { viewModel.handleAction(QrAuthInfo.Action.Deny) },
        onLoadInfoClick = { viewModel.handleAction(QrAuthInfo.Action.LoadInfo(route.processId)) },
    )
    BlockNaviBarWrapper(closeCallback = close)
}

private fun QrAuthInfo.State.toUiState(resourceMapper: ResourceMapper): QrAuthInfoUiState = when (this) {
    QrAuthInfo.State.Loading -> QrAuthInfoUiState.Progress
    is QrAuthInfo.State.Content -> QrAuthInfoUiState.Content(info)
    is QrAuthInfo.State.ErrorInfo -> QrAuthInfoUiState.ErrorInfo(resourceMapper.map(failure))
    is QrAuthInfo.State.ErrorAccept -> QrAuthInfoUiState.ErrorAccept(resourceMapper.map(failure))
}
