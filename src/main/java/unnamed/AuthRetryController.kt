/*
 * Decides whether to retry an authentication attempt and runs the retry under a ten-second limit.
 * The stored enabled flag is read with true as its default.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull

class AuthRetryController(
    val settingsRepository: TdRepository,
    val store: QStore,
    val scope: CoroutineScope,
    val loginChecker: LoginStateChecker,
    val networkMonitor: NetworkMonitor2
) {
    var lastError: Throwable? = null
    var job: tp3? = null

    val state = MutableStateFlow<Boolean?>(null)

    init {
        state.asStateFlow()
    }

    suspend fun retryIfNeeded() {
        val enabled = PreferenceAccess.read(
            settingsRepository.dataStore(),
            TdRepository.enabledKey,
            true
        )
        // When the flag is off, only a true result from loginChecker.check() lets execution reach
        // the retry; otherwise the method returns without attempting.
        if (!enabled) {
            val result = loginChecker.check()
            if (!result) {
                return
            }
        }

        // Gives the retry at most ten seconds; null means it timed out.
        val completed = withTimeoutOrNull(
            10_000L,
            RetryBlock(3, AttemptBlock(this, null), 2_000L, null)
        )

        // On timeout it reads the last recorded error, using the text "null" when there is none,
        // and the network monitor's current state.
        if (completed == null) {
            val ex = lastError
            ex?.message
            val o = ex ?: "null"

            val av = networkMonitor.currentState.value

            o.toString()
            av.toString()
        }
    }
}
