/*
 * Connects an AccountStore to OauthNotFoundScreen for the OAuth-not-found route. Store effects
 * become error notices or navigation, store errors become notices sent through the same channel,
 * and the store's state flow is mapped to the screen's UI state. The screen's two callbacks send
 * registration or login actions tagged with the route's processId.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import collectors.collect
import collectors.mapStateAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun OauthNotFoundController(
    viewModel: AccountStore,
    route: AuthRoute.OauthNotFound,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so both collectors and the screen share
    // it.
    val effectChannel = remember { Channel<NoticeEvent>() }
    val state = viewModel.state
    state.collect { effect ->
        when (effect) {
            is OauthNotFound.Effect.ShowFailure -> {
                effectChannel.noticeError(resourceMapper.map(effect.failure))
            }

            is OauthNotFound.Effect.ShowNextStep -> {
                navigationActions.navigate(effect.process, route)
            }

            is OauthNotFound.Effect.ShowNextRegistrationStep -> {
                // Registration steps navigate exactly like ShowNextStep, with the current route
                // passed along.
                navigationActions.navigate(effect.process, route)
            }
        }
    }
    // Any unhandled error is shown as the generic error notice
    val errorState = viewModel.errors
    errorState.collect {
        effectChannel.send(NoticeFactory.errorNotice(context, R.string.auth_default_error, "getString(...)"))
    }
    // Content(false, false) is shown until the state flow provides a value to map.
    val uiState = viewModel.stateFlow.mapStateAsState(OauthNotFoundUiState.Content(false, false)) {
        mapToUiState(it)
    }.value
    val processError = route.processError
    // The route must carry an ErrorOauthAccountNotConnected; any other processError makes this
    // cast throw ClassCastException.
    val error = (processError as ErrorOauthAccountNotConnected)
    OauthNotFoundScreen(
        uiState,
        effectChannel,
        error,
        remoteConfig,
        resourceMapper,
        navigationActions::back,
        { viewModel.handleAction(OauthNotFound.Action.StartRegistration(route.processId)) },
        { viewModel.handleAction(OauthNotFound.Action.StartLogin(route.processId)) }
    )
}
