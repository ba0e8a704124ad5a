/*
 * Suspends until the authorization state next becomes Authorized or NonAuthorized, then passes
 * true or false to the block.
 */
package ru.renritec.multiplatform.shared.authorization.manager.utils

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState

suspend fun AuthorizationManager.awaitLogin(block: suspend (Boolean) -> Unit) {
    // drop(1) skips the StateFlow's current value, so only a later settled state resumes the
    // caller.
    authorizationState
        .drop(1)
        .filter { it is AuthorizationState.Authorized || it is AuthorizationState.NonAuthorized }
        .map { it is AuthorizationState.Authorized }
        .first()
        .also { block(it) }
}
