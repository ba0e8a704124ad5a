package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.core.startup.ProfileInstallerException

class ProfileInstallResultHandler {
    /**
     * The result is awaited on Dispatchers.IO, so the caller suspends instead of blocking.
     */
    suspend fun handle() {
        // Every result other than the listed ones is reported with its own message
        val error = when (val result = withContext(Dispatchers.IO) { awaitFuture().await() }) {
            is CompiledProfileMarker, is ProfileInstallSkipped, is PlayStoreInstallMatch, is ProfileInstallSucceeded -> {
                null
            }

            else -> {
                ProfileInstallerException(result.message)
            }
        }
        // The listed results leave error null, so nothing is logged for them.
        error?.let { CrashLogger.logException(it) }
    }
}
