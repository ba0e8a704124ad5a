/*
 * Decodes a Ktor response body into a reified type on a given coroutine context, reading and
 * logging the body text before decoding and handing it on afterward.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import kotlin.coroutines.CoroutineContext

internal suspend inline fun <reified T> HttpResponse.bodyAsync(context: CoroutineContext): T =
    withContext(context) {
        val bodyText = ResponseBodyReader.readBody(this@bodyAsync)
        val startTs = ResponseLogger.log(this@bodyAsync, bodyText)

        // Reified T lets typeInfo carry the full generic type, such as List<Item>, to the decoder,
        // which is why the function must be inline.
        val body = call.bodyNullable(typeInfo<T>()) as T

        CacheEntryReleaser.release(startTs, bodyText)

        body
    }

internal suspend inline fun <reified T> HttpResponse.bodyAsync(): T = bodyAsync<T>(Dispatchers.Default)
