/*
 * Sends the same request as fetchFeed with identical settings: URL, cache skip based on rawUrl,
 * connection retrying on, and parsing through parseSuccessFeedBody.
 */
package ru.renritec.app.network.tab

import io.ktor.client.request.url

import java.util.concurrent.CancellationException

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * Повторная загрузка ленты по [contentUrl]; любая ошибка, кроме отмены, даёт null.
 */
internal suspend fun fetchFeedRetry(
    loader: TvTabsLoader,
    contentUrl: String,
    rawUrl: String,
): RtFeedResponse? {
    return try {
        val response = loader.networkClient.executeRequest {
            url(contentUrl)
            cacheControlEmulator {
                // A true result from the rawUrl check bypasses the emulated cache for this
                // request.
                skipCache = isNeedAddCacheControlHeader(rawUrl)
            }
            // Connection retrying happens inside the network client, before any error reaches the
            // catch blocks here.
            connectionRetriverEnabled = true
        }
        response.parseSuccessFeedBody()
    } catch (e: CancellationException) {
        // Rethrown so an outer coroutine cancellation is not turned into a null result.
        throw e
    } catch (e: Throwable) {
        // Any other failure, whether network, HTTP or deserialization, yields null.
        null
    }
}
