/*
 * Connects the nickname screen to its view model. A ShowError effect becomes an error notice sent
 * on a remembered channel. A Finish effect marks the account as updated and hands the account and
 * a route-dependent success message to the caller. State is mapped to a UI state, and the title
 * depends on whether the route carries a nickname. Text edits and submission, with the access
 * token, are forwarded as actions.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.Channel

import pl.s
import pl.t

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.impl.ErrorNotices
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.b_2
import ru.evtatia.sdk.march.RuntimeViewModel as s_2

@Suppress("LongParameterList", "LongMethod")
@Composable
fun NicknameController(
    viewModel: s_2<Nickname.State, Nickname.Action, Nickname.Effect>,
    route: AuthRoute.Nickname,
    resourceMapper: ResourceMapper,
    accessToken: String,
    resultData: ResultData,
    navigationActions: DefaultNavigationActions,
    onChangeNickname: (UserAccount, String) -> Unit,
) {
    val context = LocalContext.current
    // Kept across recompositions so every handler and the screen share one channel; without
    // remember each recomposition would create a new, unconnected channel.
    val noticeChannel: Channel<b_2> = remember { Channel() }

    s(viewModel.c) {
        when (it) {
            is Nickname.Effect.ShowError -> {
                val errorMessage = getErrorMessage(resourceMapper, context, it.failure)
                noticeChannel.noticeError(errorMessage)
            }
            is Nickname.Effect.Finish -> {
                // Set before the callback runs, so the caller already sees the update flag as
                // true.
                resultData.userAccountWasUpdated = true
                onChangeNickname(it.userAccount, getSuccessMessage(route, context))
            }
        }
    }

    s(viewModel.d) {
        // The block ignores its argument and sends the generic default error text.
        noticeChannel.send(ErrorNotices.fromResource(context, R.string.auth_default_error, "getString(...)"))
    }

    // Content(true) is what the screen shows until the first state is mapped.
    val uiState by t(viewModel.b, NicknameUiState.Content(true)) { state: Nickname.State -> state.mapToUiState() }

    NicknameScreen(
        uiState = uiState,
        noticeChannel = noticeChannel,
        topBarTitle = when (route.nickname) {
            null -> stringResource(id = R.string.auth_nickname_title_new_name)
            else -> stringResource(id = R.string.auth_nickname_title_change_name)
        },
        onUpdate = { value -> viewModel.x(Nickname.Action.NicknameChanged(value)) },
        onSubmit = { viewModel.x(Nickname.Action.Submit(accessToken)) },
        onBack = navigationActions::back,
    )
}

private fun getErrorMessage(
    resourceMapper: ResourceMapper,
    context: Context,
    failure: Failure,
): String {
    // Example: parameterNames ["value"] gives the nickname-specific text, while ["token"] or a
    // null list falls through to the mapper.
    return if (failure is IllegalParametersFailure && failure.parameterNames?.firstOrNull { it == "value" } != null) {
        context.getString(R.string.auth_nickname_illegal_nickname_error)
    } else {
        resourceMapper.map(failure)
    }
}

private fun getSuccessMessage(route: AuthRoute.Nickname, context: Context): String {
    // A non-null route nickname selects the new-name message; a null one selects the create-name
    // message.
    return if (route.nickname != null) {
        context.getString(R.string.auth_nickname_new_name_success_message)
    } else {
        context.getString(R.string.auth_nickname_create_name_success_message)
    }
}
