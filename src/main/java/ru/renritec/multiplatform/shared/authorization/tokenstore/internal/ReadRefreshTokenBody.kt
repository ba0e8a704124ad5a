/*
 * Turns a token refresh response into the token model: the raw body is read and logged first, then
 * the model is decoded from the call.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser

internal suspend fun readRefreshTokenBody(response: HttpResponse): RefreshTokenRepositoryImpl.RefreshTokenModel {
    val body = ResponseBodyReader.read(response)
    val content = ResponseLogger.log(
        response = response,
        body = body
    )
    // The logged content and read body are released only after decoding returns; a decoding
    // exception skips the release.
    return response.call.body<RefreshTokenRepositoryImpl.RefreshTokenModel>().also {
        CacheEntryReleaser.release(content, body)
    }
}
