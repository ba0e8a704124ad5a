/*
 * Exchanges the authorization code and verifier for an account and reports its token and name as
 * success. Any exception is logged and handed to the fail handler along with the task id.
 * returnResult runs on both paths.
 */
package unnamed

import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity

internal class GidAuthTokenLambda(
    private val activity: GidInternalAuthActivity,
    private val authCode: String,
    private val codeVerifier: String,
) {
    suspend operator fun invoke() {
        try {
            // Uses the login params' URI first, then the activity's, then the configured internal
            // default.
            val redirectUri =
                activity.loginParams?.loginRedirectUri
                    ?: activity.loginRedirectUri
                    ?: GidConfigProvider.getInternalLoginRedirectUrl()
            val account =
                activity.requestToken(authCode, codeVerifier, redirectUri, "GidInternalAuthActivity")
            activity.success(account.token, account.name)
        } catch (e: Exception) {
            val msg = e.message ?: "Token request failed"
            GidLogger.e(msg, e)
            AuthFailHandler.handle(activity.authFailHandler, e, activity.taskId)
        }
        activity.returnResult()
    }
}
