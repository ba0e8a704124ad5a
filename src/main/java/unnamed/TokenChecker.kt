/*
 * Checks for a usable token in two steps and records each result as a breadcrumb on the crash
 * logger.
 */
package unnamed

abstract class TokenChecker(
    val tokenRepository: Context3,
    val eventSink: Callback3,
    requestFactory: RequestFactory2,
    logger: Logger4,
) {

    open suspend fun checkTokenExists(): Boolean {
        val isReady = tokenRepository.isTokenReadyToUseSuspend()
            .also { CrashLogger.sentry.addBreadcrumb("isTokenReadyToUseSuspend=$it") }
        // A token that is not ready short-circuits to false without querying existence.
        if (!isReady) return false
        return tokenRepository.isTokenExistSuspend()
            .also { CrashLogger.sentry.addBreadcrumb("isTokenExistSuspend=$it") }
    }

    /**
     * Differs only in the readiness check; the existence check is the same call.
     */
    open suspend fun checkTokenExistsV2(): Boolean {
        val isReady = tokenRepository.isTokenReadyToUseSuspendV2()
            .also { CrashLogger.sentry.addBreadcrumb("isTokenReadyToUseSuspend V2=$it") }
        if (!isReady) return false
        return tokenRepository.isTokenExistSuspend()
            .also { CrashLogger.sentry.addBreadcrumb("isTokenExistSuspend V2=$it") }
    }
}
