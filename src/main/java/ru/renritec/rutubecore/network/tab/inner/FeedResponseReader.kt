package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.showcase.data.model.RtFeedResponse

/** Deserializes the response body as [RtFeedResponse]. */
internal suspend fun HttpResponse.readFeedResponse(): RtFeedResponse {
    val body = ResponseBodyReader.readBody(this)
    // The id returned by logging is the key for releasing the cached body after decoding.
    val id = ResponseLogger.log(this, body)
    // The Kotlin type may be unavailable at runtime; the class alone is used then.
    val type = try {
        typeOf<RtFeedResponse>()
    } catch (e: Throwable) {
        null
    }
    val typeInfo = TypeInfo(RtFeedResponse::class, type)
    // A null body makes this cast throw, so the function never returns null.
    val payload = call.bodyNullable(typeInfo) as RtFeedResponse
    CacheEntryReleaser.release(id, body)
    return payload
}
