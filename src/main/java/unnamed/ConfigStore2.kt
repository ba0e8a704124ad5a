/*
 * Wraps the repository's banner and popup fetches and unwraps each result with getOrNull, so a
 * failure returns null. It also exposes two signal channels, one of them bound to a main-thread
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConfigStore2(
    val api: CommunicationPopupRepository,
) {
    val mutableState = SignalChannel()
    val state = mutableState.events
    /**
     * Unlike mutableState, this channel is given a scope on the main dispatcher.
     */
    val mutableEvents: SignalChannel = SignalChannel(CoroutineScope(Dispatchers.Main))
    val events = mutableEvents.events

    suspend fun fetchString(s: String): Any? {
        val result = api.fetchBanner(s)
        return result.getOrNull()
    }

    suspend fun fetchWithParams(s: String, map: Map<String, *>): Any? {
        // The unchecked cast checks nothing at runtime, so the map passes through as is.
        @Suppress("UNCHECKED_CAST") val result = api.fetchPopup(s, map as Map<String, Any>)
        return result.getOrNull()
    }

    companion object {
        suspend fun fetchDefault(store: ConfigStore2, s: String): Any? {
            // Passes an empty parameter map, so the popup fetch runs with no extra parameters.
            return store.fetchWithParams(s, emptyMap<String, Any?>())
        }
    }
}
