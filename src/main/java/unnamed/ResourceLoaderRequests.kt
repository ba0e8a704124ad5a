// The GET requests of ResourceLoader and the decoding of their answers; written from ResourceLoader's calls.
package unnamed

import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * A GET of [url]. [index] is the caller's resource index (Int.MIN_VALUE when none); without
 * [enabled] the answer may not come from an HTTP cache.
 */
sealed class ResourceLoaderRequest(val index: Int, val enabled: Boolean, val url: String)

/** A resource page, decoded into an RtResourceResponse. */
class ResourceRequest(index: Int, enabled: Boolean, url: String) : ResourceLoaderRequest(index, enabled, url)

/** A resource page, read as its raw JSON text. */
class RawResourceRequest(index: Int, enabled: Boolean, url: String) : ResourceLoaderRequest(index, enabled, url)

suspend fun NetworkClient.execute(request: ResourceLoaderRequest): NetworkClientResponse =
    executeRequest {
        method = HttpMethod.Get
        url(request.url)
        if (!request.enabled) {
            header(HttpHeaders.CacheControl, "no-cache")
        }
    }

/** Decodes the body; [lenient] also accepts malformed JSON and unknown keys. */
suspend fun NetworkClientResponse.decodeResource(json: Json, lenient: Boolean): RtResourceResponse {
    val decoder = if (lenient) Json(json) { isLenient = true; ignoreUnknownKeys = true } else json
    return decoder.decodeFromString(RtResourceResponse.serializer(), bodyAsText())
}
