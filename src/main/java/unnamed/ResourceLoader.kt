package unnamed

import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient as FeedRepository
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelVideoResponse
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.bodyAsync

/**
 * Sends resource requests through a network client in three ways. One returns a decoded response
 * marked with the HTTP status, one returns the raw body text, and one returns a channel's pinned
 * video. Json and the host provider come from the global Koin context.
 */
class ResourceLoader(val api: FeedRepository) : KoinComponent {

    val json: Json by inject()

    /**
     * Koin must be started before json is first read or before loadResponse runs.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    suspend fun loadResource(
        index: Int,
        clickSourceData: String,
        enabled: Boolean,
        lenient: Boolean,
    ): RtResourceResponse {
        val response = api.execute(ResourceRequest(index, enabled, clickSourceData))
        val result: RtResourceResponse = traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
            response.decodeResource(json, lenient)
        }

        // The stored code is the HTTP status, replacing any value the decoded body set.
        result.code = response.status.value
        return result
    }

    /**
     * Parameters are in a different order from loadResource, but they go to the request in the
     * same order.
     */
    suspend fun loadStringJSON(clickSourceData: String, enabled: Boolean, index: Int): String {
        val response = api.execute(RawResourceRequest(index, enabled, clickSourceData))
        return traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
            response.bodyAsText()
        }
    }

    /**
     * The pinned video of [channelId] on the API host; written from PinnedVideoRepository's call.
     */
    suspend fun loadResponse(channelId: String, allowCache: Boolean, pinMultiplier: Int): PinnedChannelVideoResponse? {
        val hostProvider = getKoin().get<RenritecHostProvider>()
        val url = hostProvider.hostWithApiPath + "v1/channels/$channelId/pinned_video"
        // The pinned-video URL goes into the same request slot that loadResource fills with
        // clickSourceData.
        return api.execute(ResourceRequest(pinMultiplier, allowCache, url)).bodyAsync<PinnedChannelVideoResponse>()
    }
}
