/*
 * Decodes a response body into a non-null VisitorResponse. It reads and logs the body first, then
 * decodes it against VisitorResponse's type, and releases the cache entry only once the decoded
 * value exists.
 */
package ru.renritec.rutubecore.manager.auth

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

/**
 * Читает из ответа VisitorResponse
 */
internal suspend fun HttpResponse.readVisitorResponse(): VisitorResponse {
    val bodyReader = ResponseBodyReader.read(this)
    val callId = ResponseLogger.log(this, bodyReader)
    // If typeOf throws, the KType is null and only the VisitorResponse class describes the target.
    val responseInfo = TypeInfo(
        VisitorResponse::class,
        try {
            typeOf<VisitorResponse>()
        } catch (e: Throwable) {
            null
        }
    )

    // The cast demands a non-null result, so a null body fails here. The release inside also runs
    // only after the cast succeeds.
    return (call.bodyNullable(responseInfo) as VisitorResponse).also {
        CacheEntryReleaser.release(callId, bodyReader)
    }
}
