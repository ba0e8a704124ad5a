/*
 * Decodes an HTTP response body into a nullable list of social items. The body is read and logged
 * first, then decoded by its runtime type, and last the cached entry tied to the logged call is
 * released.
 */
package ru.renritec.rutubecore.manager.auth

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.rutubeapi.network.request.social.RtSocialItem

/**
 * Читает из ответа список RtSocialItem (может быть null)
 */
internal suspend fun HttpResponse.readSocialItemsOnStart(): List<RtSocialItem>? {
    val bodyReader = ResponseBodyReader.read(this)
    val callId = ResponseLogger.log(this, bodyReader)
    // TypeInfo pairs the erased List class with the full generic type; if typeOf throws, the KType
    // falls back to null and only the class is passed on.
    val responseInfo = TypeInfo(
        List::class,
        try {
            typeOf<List<RtSocialItem>?>()
        } catch (e: Throwable) {
            null
        }
    )

    // Release comes only after decoding, and it takes back both the callId and the bodyReader from
    // the first two steps.
    val result = call.bodyNullable(responseInfo) as List<RtSocialItem>?
    CacheEntryReleaser.release(callId, bodyReader)

    return result
}
