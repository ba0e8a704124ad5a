/*
 * Fetches a timestamp from the host's accounts timestamp endpoint with an unauthenticated GET,
 * decodes the body as TimestampResponse and returns its datetime string. getTimestamp builds and
 * runs the request inside runTopRatingRequest, which turns any thrown error into
 * FailedToGetTimestampException with a localized message and the original cause.
 */
package ru.renritec.multiplatform.timestamp.repository

import io.ktor.client.call.body
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import ru.renritec.ktorfit.internal.RequestExecutor

import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.authorization
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.timestamp.domain.exceptions.FailedToGetTimestampException
import ru.renritec.multiplatform.timestamp.domain.model.TimestampResponse
import ru.renritec.multiplatform.timestamp.domain.repository.TimestampRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class TimestampRepositoryImpl(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    private val resourcesProvider: ResourcesProvider,
) : TimestampRepository {
    @Throws(FailedToGetTimestampException::class)
    override suspend fun getTimestamp(): String = runTopRatingRequest {
        (networkClient as RequestExecutor).execute {
            authorization {
                skipAuthorization = true
            }
            method = HttpMethod.Get

            // The host is concatenated directly, so it must end with a slash.
            url("${renritecHostProvider.renritecHost}multipass/api/v3/accounts/timestamp")
        }.body<TimestampResponse>()
    }

    @Throws(FailedToGetTimestampException::class)
    private suspend fun runTopRatingRequest(block: suspend () -> TimestampResponse): String {
        return try {
            block().timestamp
        } catch (error: Throwable) {
            // Decoding, network and cast errors all surface as this single exception type.
            throw FailedToGetTimestampException(
                message = resourcesProvider.getString(MR.strings.failed_to_fetch_timestamp_message),
                cause = error
            )
        }
    }

    private companion object {}
}
