/*
 * Lists the actions the token store accepts: a refresh, setting a token pair whose refresh token
 * may be null, and two kinds of clearing.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import ru.renritec.multiplatform.core.mvicore.Action

sealed class TokenStoreAction : Action {

    object Refresh : TokenStoreAction()

    data class SetToken(
        val accessToken: String,
        val refreshToken: String?,
    ) : TokenStoreAction()

    object Clear : TokenStoreAction()

    object ClearWithLogout : TokenStoreAction()
}
