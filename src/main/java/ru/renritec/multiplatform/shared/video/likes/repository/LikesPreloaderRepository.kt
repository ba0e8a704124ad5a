/*
 * Fetches the reaction emojis with a GET request, decodes the body as LikesImageArrays and
 * flattens its image URLs into one list of strings. Any exception thrown while requesting or
 * decoding is returned as a failed Result wrapping a LikeResponseException.
 */
package ru.renritec.multiplatform.shared.video.likes.repository

import io.ktor.client.call.body
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class LikesPreloaderRepository(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) {
    suspend fun getImages(): Result<List<String>> {
        return try {
            val response = networkClient.executeRequest {
                this.method = HttpMethod.Get
                url(renritecHostProvider.renritecHost + "api/v2/reactions/emojis/")
            }.httpResponse.call.body<LikesImageArrays>()
            val result = mutableListOf<String>()
            // A null url becomes an empty string, so every image yields one entry; positive
            // entries come first, so 2 positive and 1 negative give 3 strings.
            result.addAll(response.positive.map { it.url ?: "" })
            result.addAll(response.negative.map { it.url ?: "" })
            Result.success(result)
        } catch (t: Throwable) {
            Result.failure(LikeException.LikeResponseException(t))
        }

    }
}
