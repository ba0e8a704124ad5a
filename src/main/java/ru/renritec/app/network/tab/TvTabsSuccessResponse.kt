/*
 * Fetches a TV tabs feed from requestUrl through the loader's network client and deserializes it
 * into a feed response, turning any failure other than cancellation into null.
 */
package ru.renritec.app.network.tab

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.showcase.data.model.RtFeedResponse

class TvTabsSuccessResponse(private val loader: TvTabsLoader, private val requestUrl: String) {

    // Returns null on any failure except cancellation, which is rethrown.
    suspend operator fun invoke(): RtFeedResponse? {
        return try {
            val response = loader.networkClient.executeRequest {
                url(requestUrl)
                // expectSuccess makes non-2xx responses throw, so they reach the catch and yield
                // null instead of being parsed as a feed.
                expectSuccess = true

                cacheControlEmulator {
                    // The skip-cache decision is taken from loader.url, not from requestUrl.
                    skipCache = isNeedAddCacheControlHeader(loader.url)
                }
                connectionRetriverEnabled = true
            }
            // Body decoding runs on Dispatchers.Default, off the caller's dispatcher.
            withContext(Dispatchers.Default) {
                response.httpResponse.body<RtFeedResponse>()
            }
        } catch (throwable: Throwable) {
            // Rethrowing keeps coroutine cancellation working; swallowing it would make a
            // cancelled caller continue as if the request had simply failed.
            if (throwable is CancellationException) {
                throw throwable
            }

            null
        }
    }
}
