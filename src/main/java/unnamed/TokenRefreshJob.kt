/*
 * Holds the arguments of one token refresh request and forwards them unchanged to the token
 * refresher when invoked.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenRefresher

internal class TokenRefreshJob(
    private val tokenRefresher: TokenRefresher,
    private val activeRequestsCount: Int,
    private val jwtToken: String?,
    private val refreshToken: String?,
    private val refreshTokenResponses: ContextHolder,
    private val gracePeriodStartedAtMs: AtomicLong,
) {

    suspend operator fun invoke() {
        // The grace-period timestamp is passed as the shared AtomicLong itself, not as a copied
        // value.
        tokenRefresher.sendRefreshRequest(
            activeRequestsCount,
            jwtToken,
            refreshToken,
            refreshTokenResponses,
            gracePeriodStartedAtMs,
        )
    }
}
