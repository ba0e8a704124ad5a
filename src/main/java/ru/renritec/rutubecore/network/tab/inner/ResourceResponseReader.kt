/*
 * Reads and logs an HTTP response body, decodes it as RtResourceSingleResponse through Ktor's
 * bodyNullable, then releases the body's cache entry under the id the logger returned.
 */
package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.common.showcase.data.model.resource.RtResourceSingleResponse

/** Deserializes the response body as [RtResourceSingleResponse]. */
internal suspend fun HttpResponse.readResourceResponse(): RtResourceSingleResponse {
    val body = ResponseBodyReader.readBody(this)
    val id = ResponseLogger.log(this, body)
    // The Kotlin type may be unavailable at runtime; the class alone is used then.
    val type = try {
        typeOf<RtResourceSingleResponse>()
    } catch (e: Throwable) {
        null
    }
    val typeInfo = TypeInfo(RtResourceSingleResponse::class, type)
    // A null result makes this cast throw, so callers get either a non-null payload or an
    // exception.
    val payload = call.bodyNullable(typeInfo) as RtResourceSingleResponse
    // Release runs only after decoding succeeds.
    CacheEntryReleaser.release(id, body)
    return payload
}
