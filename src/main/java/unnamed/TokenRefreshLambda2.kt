/*
 * Triggers a proactive token refresh once less than a fifth of the cached token's lifetime
 * remains. It first requires the feature to be enabled and the token store check, run on the main
 * thread, to pass.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun tokenRefreshLambda2(host: ProcessorHost) {
    if (!host.settings.get().enabled) return

    if (!withContext(Dispatchers.Main.immediate) { 
        host.tokenStore.checkState()
    }) {
        return
    }

    host.token = host.tokenFetcher()
    val tokenVal = host.token ?: return
    val entry = host.cache.get(tokenVal) ?: return

    val issuedAt = entry.issuedAt ?: return
    val lifetime = entry.expiresAt - issuedAt
    // A zero or negative lifetime stops here, which also prevents dividing by zero below.
    if (lifetime <= 0L) return

    val remaining = entry.expiresAt - System.currentTimeMillis() / 1000
    val frac = (remaining.toDouble() / lifetime).coerceIn(0.0, 1.0)

    // With a lifetime of 3600 and 360 remaining, frac is 0.1 and the refresh runs. An expired
    // token clamps to 0 and is skipped.
    if (frac > 0.0 && frac < 0.2) {
        val frac2 = frac
        CrashLogger.kind.addBreadcrumb("Проактивный рефреш токена. Осталось $frac2")
        host.refreshing = true
        host.refresher(tokenVal)
    }
}
