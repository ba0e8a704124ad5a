package ru.renritec.app.manager.auth

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.IInterceptor
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.request.tv.check.RtTvCheckCodeRequest
import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeRequest
import ru.renritec.rutubeapi.network.request.tv.refresh.RefreshTokenRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest

/**
 * Refresh token when error 401 happens or token expired
 *
 * Refresh procedure is started when error detected and failed response saved.
 * After successful refresh all failed requests will be executed again to give response result to
 * callback passed in interceptResponse method. Failed requests, despite automatic refresh,
 * will be still returned objects with error
 *
 */
class RequestTokenRefresher(
    private val networkExecutor: RtNetworkExecutor,
    private val authManager: TvAuthManager
) : IInterceptor {
    companion object

    /**
     * Each entry pairs a failed response with the callback it must eventually reach. Entries are
     * kept until the refresh outcome is known.
     */
    private val delayedRequests: ArrayList<Pair<BaseResponse, ((BaseResponse) -> Unit)>> = ArrayList()

    /**
     * Executes all delayed requests after refreshing of token
     */
    private fun finishAllRequests(mustTryAgain: Boolean) {
        if (mustTryAgain) {
            // iterate by failed requests and restart them
            delayedRequests.forEach {
                // execute request one more time after refresh token
                networkExecutor.execute(it.first.request as BaseJsonRequest<BaseJsonResponse>, object : AbstractRequestListener<BaseJsonResponse>() {
                    // On success the callback gets the retried response, not the original failed
                    // one.
                    override fun onAfterRequest(response: BaseJsonResponse?) {
                        it.second.invoke(response!!)
                    }
                }, null)
            }
        } else {
            // iterate by failed requests and report error
            delayedRequests.forEach {
                // Without a refresh, the original failed response is handed back unchanged.
                it.second.invoke(it.first)
            }
        }
    }

    /**
     * check if parameter contains auth error
     * [BaseResponse] to check
     * return auth error?
     */
    private fun isRequestFailedBecauseOfAuth(response: BaseResponse) = when {

        // Login, code check, refresh and visitor requests never count as auth failures, so their
        // own failures cannot start another refresh.
        response.request != null && (response.request is RtTvLoginCodeRequest ||
                response.request is RtTvCheckCodeRequest ||
                response.request is RefreshTokenRequest ||
                response.request is VisitorRequest) -> false

        response.code == 401 -> true
        // Elvis binds tighter than "<". With no user or no expiration time, the limit is 10 ms,
        // which is always in the past, so the token counts as expired.
        authManager.authorizedUser?.expirationTime ?: 10 < System.currentTimeMillis() -> true
        else -> false

    }

    /**
     * Check all incoming response and if some error must be repaired - do it
     */
    override fun <E : BaseResponse> interceptResponse(response: E, onHandled: (E) -> Unit): Boolean {
        // Only JSON responses from a user holding both a token and a refresh token, in a mode
        // other than FORBIDDEN, are held for refresh.
        if (authManager.authorizedUser?.token == null
                || response !is BaseJsonResponse
                || authManager.authorizedUser?.refreshToken == null
                || response.request?.getAuthorizationMode() == RtRequestAuthMode.FORBIDDEN
                || !isRequestFailedBecauseOfAuth(response)) return false

        // memorize failed request to pass it to callback after token refreshed
        delayedRequests.add(Pair(response, onHandled as (BaseResponse) -> Unit))

        // request already send with refresh request
        val mustTryAnother = authManager.authorizedUser?.tokenInvalidated == false

        if (mustTryAnother || isRequestFailedBecauseOfAuth(response)) {
            authManager.invalidateRefreshToken{ success ->
                if (!success) {
                    // A failed refresh logs the user out before the held callbacks receive their
                    // errors.
                    authManager.logout()
                }
                finishAllRequests(success)
            }
            // True means the callback is not called now; it runs later from finishAllRequests.
            return true
        }

        return false
    }
}
