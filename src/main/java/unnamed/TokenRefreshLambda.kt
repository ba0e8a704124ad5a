/*
 * Logs the owner in with the access and refresh tokens read from the account at invocation time.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.ralveto.sdk.objects.GidAccount

class TokenRefreshLambda(private val owner: QrAuthViewModel, private val account: GidAccount) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val accessToken = account.token.accessToken
        val refreshToken = account.token.refreshToken
        owner.loginWithCredentials(accessToken, refreshToken)
    }
}
