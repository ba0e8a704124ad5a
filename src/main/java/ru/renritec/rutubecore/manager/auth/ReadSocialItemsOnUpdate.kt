/*
 * Turns a response body into a nullable list of social items. Reading the body comes before
 * logging, and logging yields the call id. That id is needed at the end to release the cache entry
 * once decoding has finished.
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
internal suspend fun HttpResponse.readSocialItemsOnUpdate(): List<RtSocialItem>? {
    val bodyReader = ResponseBodyReader.read(this)
    val callId = ResponseLogger.log(this, bodyReader)
    // The generic KType is looked up inside try; on any Throwable it becomes null, so decoding is
    // left with the bare List class.
    val responseInfo = TypeInfo(
        List::class,
        try {
            typeOf<List<RtSocialItem>?>()
        } catch (e: Throwable) {
            null
        }
    )

    // A null body decodes to null here, and the nullable cast lets that pass through as the
    // result.
    val result = call.bodyNullable(responseInfo) as List<RtSocialItem>?
    CacheEntryReleaser.release(callId, bodyReader)

    return result
}
