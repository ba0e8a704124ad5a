/*
 * Suspends until installStateChecker resolves an install type, returned as a nullable enum.
 */
package unnamed

internal suspend fun startSuspendContinuation(
    installStateChecker: InstallStateChecker,
): Enum<*>? = installStateChecker.resolveInstallType()
