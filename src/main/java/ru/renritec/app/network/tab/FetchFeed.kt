/*
 * Fetches one feed by requesting contentUrl through the loader's network client, with connection
 * retrying on and cache skipping decided from rawUrl. It then turns the response into an
 * RtFeedResponse via parseSuccessFeedBody.
 */
package ru.renritec.app.network.tab

import io.ktor.client.request.url

import java.util.concurrent.CancellationException

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * Загружает ленту по [contentUrl]; любая ошибка, кроме отмены, даёт null.
 */
internal suspend fun fetchFeed(
    loader: TvTabsLoader,
    contentUrl: String,
    rawUrl: String,
): RtFeedResponse? {
    return try {
        val response = loader.networkClient.executeRequest {
            url(contentUrl)
            cacheControlEmulator {
                // The cache check looks at rawUrl, not contentUrl, so the two URLs can differ; a
                // true result makes the request bypass the emulated cache.
                skipCache = isNeedAddCacheControlHeader(rawUrl)
            }
            connectionRetriverEnabled = true
        }
        response.parseSuccessFeedBody()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates; without this catch,
        // the Throwable branch below would swallow it.
        throw e
    } catch (e: Throwable) {
        // Request failures and parse failures, including the failed cast on an empty body, all
        // become null, so callers cannot tell them apart.
        null
    }
}
