/*
 * Reads and sets a video's rating over HTTP with a GET and a POST to the same reactions URL. Each
 * call decodes the response body into TopRating on Dispatchers.Default. Both methods run inside
 * runTopRatingRequest, so any exception they throw, a failed decode included, comes back as
 * Result.failure instead of propagating.
 */
package ru.renritec.multiplatform.shared.video.top.repository

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class TopRepositoryImpl(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) : TopRepository {

    override suspend fun getRating(videoId: String): Result<TopRating> = runTopRatingRequest {
        val response = networkClient.executeRequest {
            method = HttpMethod.Get
            // The host is joined with no separator, so renritecHost must end with a slash.
            url("${renritecHostProvider.renritecHost}api/v2/reactions/rating/videos/${videoId}")
        }

        withContext(Dispatchers.Default) {
            // If the body decodes to null, this cast throws, and runTopRatingRequest turns that
            // into a failure Result.
            response.httpResponse.call.bodyNullable(typeInfo<TopRating>()) as TopRating
        }
    }

    /**
     * Same URL as getRating but sent as a POST with no body, and the result is whatever rating the
     * server returns in reply.
     */
    override suspend fun setRating(videoId: String): Result<TopRating> = runTopRatingRequest {
        val response = networkClient.executeRequest {
            method = HttpMethod.Post
            url("${renritecHostProvider.renritecHost}api/v2/reactions/rating/videos/${videoId}")
        }

        withContext(Dispatchers.Default) {
            response.httpResponse.call.bodyNullable(typeInfo<TopRating>()) as TopRating
        }
    }

    // Wraps a rating request so that failures are returned as a Result
    private suspend fun <T> runTopRatingRequest(block: suspend () -> T): Result<T> =
        runCatching { block() }
}
