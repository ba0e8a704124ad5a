/*
 * Publishes one server state for the signed-in user, loading it from the repository and resetting
 * it when nobody is signed in. Every user-id change or reload request runs getState. Under the
 * mutex, getState returns the cached state, joins a load already running for that user, or starts
 * a new async load. loadState fetches outside the lock, then checks under it that the same user is
 * still signed in before emitting. Results are read back from the states replay cache.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.rutubecore.manager.auth.AuthManager

class ServerTimeViewModel(
    val repository: ServerRepository,
    val authHolder: AuthStateProvider,
) : ServerTimeBase() {
    /** User whose loaded state is currently published. */
    var loadedUserId: Long? = null
    /**
     * Load shared by concurrent getState callers for loadJobUserId; the job clears it when it
     * finishes, unless a newer job has replaced it.
     */
    var loadJob: Deferred<ServerState>? = null
    /** User the running [loadJob] was started for. */
    var loadJobUserId: Long? = null
    /**
     * The SupervisorJob keeps a failed load from cancelling the scope and the observer launched in
     * init.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val reloadRequested: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val mutex: Mutex = Mutex()

    init {
        val userChanges = (authHolder as AuthManager).userFlow().distinctUntilChangedBy { it?.userId }
        // Runs getState each time the user id or the reload flag changes, and discards the result.
        combine(userChanges, reloadRequested) { _, _ -> getState(false) }.launchIn(scope)
    }

    suspend fun refresh(): ServerState {
        reloadRequested.value = true
        return getState(false)
    }

    fun currentUserId(): Long? {
        return (authHolder as AuthManager).userFlow().value?.userId
    }

    suspend fun resetState() {
        loadedUserId = null
        emitState(ServerRepositoryHolder(Objects2.empty))
    }

    suspend fun loadState(userId: Long): ServerState {
        // The fetch runs before the lock is taken, so getState callers are not held up by it; the
        // user is checked after it returns.
        val state = repository.fetchState()
        mutex.withLock {
            val currentUserId = currentUserId()
            // The signed-in user changed while loading: the result is stale.
            if (currentUserId == null || currentUserId != userId) {
                // On sign-out the published state is cleared; if another user signed in, the state
                // is left for that user's own load.
                if (currentUserId() == null) {
                    resetState()
                }
                return states.replayCache.lastOrNull() ?: ServerRepositoryHolder(Objects2.empty)
            }
            // Only a ServerRepositoryHolder marks the user as loaded, so after any other result
            // the next getState loads again.
            loadedUserId = if (state is ServerRepositoryHolder) userId else null
            emitState(state)
            return states.replayCache.lastOrNull() ?: PendingServerState()
        }
    }

    suspend fun getState(force: Boolean): ServerState {
        val job = mutex.withLock {
            val userId = currentUserId()
            if (userId == null) {
                resetState()
                // With no user, nothing loads; the last published value, or an empty holder, is
                // returned.
                return states.replayCache.lastOrNull() ?: ServerRepositoryHolder(Objects2.empty)
            }
            if (!force) {
                val current = states.replayCache.lastOrNull()
                // Example: with user 7 loaded, the cached holder is returned without a fetch;
                // after a switch to user 8, loadedUserId is still 7, so a load starts.
                if (current is ServerRepositoryHolder && loadedUserId == userId) {
                    return current
                }
            }
            // Reuse a load that is already running for the same user.
            val running = loadJob?.takeIf { loadJobUserId == userId }
            if (running != null) {
                return@withLock running
            }
            // The finally block compares against started, so a job clears loadJob only if it is
            // still the current one.
            var started: Deferred<ServerState>? = null
            val newJob = scope.async {
                try {
                    loadState(userId)
                } finally {
                    if (loadJob === started) {
                        loadJob = null
                    }
                }
            }
            started = newJob
            loadJob = newJob
            loadJobUserId = userId
            newJob
        }
        // Awaited outside the lock, because loadState needs the same mutex to finish and would
        // deadlock otherwise.
        return job.await()
    }
}
