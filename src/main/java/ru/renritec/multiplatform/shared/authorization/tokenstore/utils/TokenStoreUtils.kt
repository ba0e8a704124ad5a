/*
 * Helpers that read TokenStore's observed state and dispatch its Refresh and Clear actions.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.utils

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStore
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreAction
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreState

/**
 * Suspends past Refreshing states and takes the first settled one, returning it if it is a Token
 * and null otherwise.
 */
suspend fun TokenStore.getTokenInfo(): TokenStoreState.Token? {
    return observeState()
        .filterNot { it is TokenStoreState.Refreshing }
        .map { it as? TokenStoreState.Token }
        .first()
}

suspend fun TokenStore.getAccessToken(): String? {
    return getTokenInfo()?.accessToken
}

/**
 * Awaits the Refresh dispatch before reading, so true means the settled state afterwards is a
 * Token with a non-null access token.
 */
suspend fun TokenStore.refreshToken(): Boolean {
    val action = TokenStoreAction.Refresh
    dispatchSuspended(action)
    return getAccessToken() != null
}

fun TokenStore.refreshTokenAsync() {
    dispatch(TokenStoreAction.Refresh)
}

/**
 * withLogout selects ClearWithLogout, otherwise plain Clear.
 */
fun TokenStore.clear(withLogout: Boolean) {
    dispatch(
        when {
            withLogout -> TokenStoreAction.ClearWithLogout
            else -> TokenStoreAction.Clear
        }
    )
}
