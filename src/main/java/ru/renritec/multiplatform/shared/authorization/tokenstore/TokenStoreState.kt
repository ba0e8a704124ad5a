/*
 * Models the token store's states: not yet initialized, empty, holding an access token with an
 * optional refresh token, or refreshing.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import ru.renritec.multiplatform.core.mvicore.State

sealed class TokenStoreState : State {
    object NonInitialized : TokenStoreState()
    object Empty : TokenStoreState()
    data class Token(
        val accessToken: String,
        val refreshToken: String?,
    ) : TokenStoreState()

    object Refreshing : TokenStoreState()
}
