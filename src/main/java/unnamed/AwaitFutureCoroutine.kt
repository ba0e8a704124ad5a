/*
 * Reads the result of the shared future in FutureHolder through jh6.T when it is already done, or
 * otherwise suspends until the listener added to the future resumes the continuation. The status
 * code of that result is then mapped to a fixed result object.
 */
package unnamed

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Waits for [FutureHolder.future] and maps its status code to a result object. */
class AwaitFutureCoroutine {

    suspend operator fun invoke(): ProfileInstallerResult {
        val future = FutureHolder.future
        val result = run {
            try {
                if (future.isDone) {
                    return@run jh6.T(future)
                }
            } catch (e: ExecutionException) {
                // The ExecutionException itself is not rethrown, only its cause; when there is no
                // cause, a bare Throwable is thrown instead.
                throw e.cause ?: Throwable()
            }
            // Not done yet: suspend until the listener resumes the continuation
            suspendCancellableCoroutine<Any?> { continuation ->
                future.addListener(kle(future, continuation, 1), b04.INSTANCE)
                continuation.invokeOnCancellation(tl7(future, 1))
            }
        }

        // Only the listed codes have their own object; any other code, for example 5, gives
        // UnknownResult.
        return when ((result as FutureResult).statusCode) {
            0 -> NoProfile
            1 -> CompiledProfileMarker
            2 -> VersionMismatch
            3 -> ResultBackup
            65536 -> PlayStoreInstallMatch
            131072 -> PackageNameNotExistError
            196608 -> CacheUnreadableError
            262144 -> CanNotWriteCacheFile
            else -> UnknownResult
        }
    }

}
