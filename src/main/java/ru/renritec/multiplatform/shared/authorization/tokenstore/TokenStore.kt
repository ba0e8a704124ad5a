/*
 * Declares the token store contract: a Store over token states, actions and effects, plus a
 * suspending dispatch.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import ru.renritec.multiplatform.core.mvicore.Store

interface TokenStore : Store<TokenStoreState, TokenStoreAction, TokenStoreEffect> {

    suspend fun dispatchSuspended(
        action: TokenStoreAction
    )
}
