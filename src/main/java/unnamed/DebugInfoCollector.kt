/*
 * Builds a debug section that lists install, session, auth, push and advertising values. At
 * construction it subscribes to the auth state and calls invalidate whenever the user id changes.
 * loadItems gathers each value through a 5 second timed load and turns it into a titled entry with
 * createEntry. A missing value appears as the text "null", with the entry's flag set to false.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import ru.renritec.rutubecore.manager.auth.AuthManager

class DebugInfoCollector(@JvmField val environment: DebugEnvironment) : DebugSection() {

    @JvmField
    var pushToken: String? = null

    @JvmField
    val advertisingService: AdvertisingService? = runCatching {
        AdvertisingServiceLocator.service ?: throw IllegalStateException("AdvertisingService not initialized")
    }.getOrNull()

    init {
        // The push messaging service is never available here, so this lookup always fails
        runCatching<Unit> { throw IllegalStateException("PushMessagingService not initialized") }
    }

    @JvmField
    val titleRes: Int = 2131952010

    init {
        ((environment as DefaultDebugEnvironment).authManager as AuthManager).authState.value
            .asStateFlow()
            .map { state -> state.user }
            .distinctUntilChanged { old, new -> old?.id == new?.id }
            .map { user -> user?.id }
            .onEach { invalidate() }
            .launchIn(scope)
    }

    override fun titleResId(): Int = titleRes

    override suspend fun loadItems(): List<DebugInfoEntry> {
        val advertiseId = loadWithTimeout { advertisingService?.advertiserId }
        val pushTokenResult = loadWithTimeout { pushToken }
        val authInfoResult = loadWithTimeout {
            ((environment as DefaultDebugEnvironment).authManager as AuthManager).getDebugInfo()
        }
        // getOrThrow rethrows an auth failure or timeout, so loadItems fails as a whole, while
        // push token and advertiser id failures only become "null" entries.
        val authInfo = authInfoResult.await().getOrThrow()
        val env = environment as DefaultDebugEnvironment
        return listOf(
            createEntry("DeviceId/ClientId/InstallUUID", (env.deviceIdSource as DeviceIdRepository).ids.installId),
            createEntry("SessionId", env.session.sessionId),
            createEntry("UserId", authInfo.userId),
            createEntry("ChildId", authInfo.childId),
            createEntry("Parent Access Token", authInfo.parentAccessToken),
            createEntry("Parent Refresh Token", authInfo.parentRefreshToken),
            createEntry("Child Access Token", authInfo.childAccessToken),
            createEntry("Child Refresh Token", authInfo.childRefreshToken),
            createEntry("Push Token", pushTokenResult.await().getOrNull()),
            createEntry("AdvertiseId", advertiseId.await().getOrNull())
        )
    }

    // Runs the block with a 5 second timeout, keeping any failure in the result
    private suspend fun <T> loadWithTimeout(block: suspend () -> T): Deferred<Result<T>> =
        coroutineScope {
            // coroutineScope returns only after its async child completes, so the returned
            // Deferred is already finished and the three loads in loadItems run one after another,
            // each with its own 5 seconds.
            async { runCatching { withTimeout(5000L) { block() } } }
        }

    companion object {
        @JvmStatic
        fun createEntry(title: String, value: String?): DebugInfoEntry {
            // Example: createEntry("ChildId", null) gives DebugInfoEntry("ChildId", "null",
            // false); a non-null value is kept as is and the flag is true.
            return DebugInfoEntry(title, value ?: "null", value != null)
        }
    }
}
