/*
 * Connects the accept-terms screen to an AccountStore by turning its effects into error notices or
 * navigation, turning its errors into a default error notice, and mapping its state to UI state.
 * Both collectors send notices into one remembered Channel, which the screen receives as
 * noticeFlow. The accept button and the first composition dispatch store actions.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun AcceptTermsController(
    viewModel: AccountStore,
    route: AuthRoute.AcceptTerms,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val context: Context = LocalContext.current
    // remember keeps one channel across recompositions, so the collectors and the screen keep
    // sharing the same channel.
    val noticeFlow = remember { Channel<NoticeEvent>() }
    // Collection restarts if any key changes, so navigation always uses the current route and
    // mapper.
    LaunchedEffect(noticeFlow, resourceMapper, navigationActions, route) {
        viewModel.effects.collect {
            when (it) {
                is AcceptTerms.Effect.ShowError ->
                    noticeFlow.noticeError(resourceMapper.map(it.failure))
                is AcceptTerms.Effect.ShowEnrollment ->
                    navigationActions.navigate(
                        process = it.process,
                        routeFrom = route,
                    )
            }
        }
    }
    // The error value itself is ignored: every emission shows the same default error notice.
    LaunchedEffect(noticeFlow, context) {
        viewModel.errors.collect {
            noticeFlow.send(
                NoticeFactory.errorNotice(
                    context,
                    R.string.auth_default_error,
                    "getString(...)",
                )
            )
        }
    }
    // Until the store emits, the screen shows Content with the accept button enabled.
    val state by viewModel.state
        .map { it.mapToUiState() }
        .collectAsState(initial = AcceptTermsUiState.Content(isPressedEnable = true))
    AcceptTermsScreen(
        state = state,
        noticeFlow = noticeFlow,
        config = config,
        onCloseClick = { navigationActions.back() },
        onPressedEnable = {
            viewModel.dispatch(
                AcceptTerms.Action.Accept(
                    route.processId
                )
            )
        },
    )
    // The key true never changes, so the analytics action is dispatched once when this enters
    // composition, not on each recomposition.
    LaunchedEffect(true) {
        viewModel.dispatch(AcceptTerms.Action.SendAnalyticsForScreen(route.processType))
    }
}
