package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * The cache of resource responses by request fingerprint (written from its callers:
 * PinnedVideoRepository reads it before going to the network and fills it after, ResourceCache2
 * implements it, and the Koin module binds that implementation under this type).
 */
interface ResourceCacheApi {
    /** The cached response for the fingerprint, or null when there is none. */
    suspend fun getCachedResponse(requestFingerprint: String): RtResourceResponse?

    suspend fun putResponse(requestFingerprint: String, response: RtResourceResponse)
}
