/*
 * Handles the inner auth token result by passing the response and error to the state manager and
 * keeping any token on the manager. Whatever the result, it then ends that login step.
 */
package ru.renritec.oauth.manager

import ru.renritec.oauth.utils.Logs

internal class InnerAuthTokenCallback(private val manager: OAuthManager)
    : (InnerAuthTokenResponse?, OAuthException?) -> Unit {
    override fun invoke(resp: InnerAuthTokenResponse?, ex: OAuthException?) {
        manager.authStateManager.updateAfterInnerStateInit(resp, ex)
        if (resp != null) {
            manager.innerAuthToken = resp.token
            Logs.i(manager.TAG, "inner Auth token received")
        }
        // Covers both a missing response and a response without a token. In either case the login
        // still finishes as a success below.
        if (resp == null || resp.token == null) {
            Logs.e(manager.TAG, "no inner token ${ex?.message ?: ""}")
        }
        manager.finishInnerAuthTokenRetrieve()
    }
}
