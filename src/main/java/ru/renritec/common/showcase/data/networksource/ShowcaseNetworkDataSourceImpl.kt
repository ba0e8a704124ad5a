/*
 * Runs a GET through the network client and decodes the body into a resource response wrapped in a
 * Result. The request options set cache skipping and the connection retriever flag, and add a
 * retry block only when a count is given. Decoding runs on the Default dispatcher inside a
 * profiler trace section. Every failure except cancellation is returned as Result.failure instead
 * of being thrown.
 */
package ru.renritec.common.showcase.data.networksource

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.plugins.retry.retry
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.showcase.data.model.resource.RtResourceResponse

internal class ShowcaseNetworkDataSourceImpl(
    private val networkClient: NetworkClient
) : ShowcaseNetworkDataSource {

    override suspend fun load(
        url: String,
        isSkipCache: Boolean,
        isConnectionRetriever: Boolean,
        countRetry: Int,
    ): Result<RtResourceResponse> = try {
        // Any exception thrown while building or executing the request reaches the catch blocks
        // below.
        val networkResponse = networkClient.executeRequest {
            method = HttpMethod.Get
            url(url)

            cacheControlEmulator {
                skipCache = isSkipCache
            }
            connectionRetriverEnabled = isConnectionRetriever
            // Int.MIN_VALUE means no explicit retry count
            if (countRetry != Int.MIN_VALUE) {
                retry {
                    // A countRetry of 0 still adds a retry block with zero retries, unlike
                    // Int.MIN_VALUE, which adds none.
                    this.numRetries = countRetry
                }
            }
        }

        Result.success(
            traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
                // The body is decoded off the caller's dispatcher.
                withContext(context = Dispatchers.Default) {
                    // bodyNullable can return null; the cast then throws, and that exception is
                    // turned into a failure.
                    networkResponse.httpResponse.call
                        .bodyNullable(info = typeInfo<RtResourceResponse>()) as RtResourceResponse
                }
            }
        )
    } catch (e: CancellationException) {
        // cancellation must propagate to the caller
        throw e
    } catch (e: Throwable) {
        // Catching Throwable also wraps Errors, not only exceptions.
        Result.failure(e)
    }
}
