/*
 * Caches resource responses in memory by request fingerprint, with the time each was stored. A
 * Mutex serializes reads and writes, and a lookup returns a response only while
 * ComposeHelpers.isWithinThirtyMinutes accepts its timestamp.
 */
package unnamed

import java.io.Serializable
import kotlinx.coroutines.sync.Mutex
import ru.renritec.showcase.data.model.resource.RtResourceResponse

class ResourceCache2 : ResourceCacheApi {
    val mutex = Mutex()
    val cacheTimes = LinkedHashMap<String, Long>()
    val responses = LinkedHashMap<String, RtResourceResponse>()

    public override suspend fun getCachedResponse(requestFingerprint: String): Serializable? {
        mutex.lock()
        return try {
            // A missing timestamp returns null; the finally block still unlocks. Stale entries
            // stay in both maps.
            val lastTime = cacheTimes[requestFingerprint] ?: return null
            if (ComposeHelpers.isWithinThirtyMinutes(lastTime)) {
                responses[requestFingerprint]
            } else null
        } finally {
            mutex.unlock()
        }
    }

    public override suspend fun putResponse(
        requestFingerprint: String,
        response: RtResourceResponse
    ) {
        mutex.lock()
        try {
            // Empty fingerprints are ignored; each put replaces the response and refreshes its
            // timestamp.
            if (requestFingerprint.length > 0) {
                responses[requestFingerprint] = response
                cacheTimes[requestFingerprint] = System.currentTimeMillis()
            }
        } finally {
            mutex.unlock()
        }
    }
}
