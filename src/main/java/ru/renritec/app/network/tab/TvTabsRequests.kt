/*
 * Fetches a profile or a feed through the tab loader's network client with connection retries on,
 * then deserializes the body on Dispatchers.Default, off the caller's context. Both share one
 * error policy: cancellation propagates, while any other failure, in the request or in parsing,
 * becomes a null the caller must handle.
 */
package ru.renritec.app.network.tab

import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse

// Cancellation is rethrown; any other failure yields null.
internal suspend fun TvTabsLoader.requestProfile(
    profileUrl: String,
): RtProfileResponse? = try {
    networkClient.executeRequest {
        url(profileUrl)
        parameter("picture_type", "ios")
        cacheControlEmulator {
            // Profile requests always bypass the cache, while feed requests decide from the raw
            // URL.
            skipCache = true
        }
        connectionRetriverEnabled = true
    }.bodyAsProfileResponse()
} catch (e: CancellationException) {
    // Caught before the Throwable branch, which would otherwise swallow cancellation and return
    // null.
    throw e
} catch (e: Throwable) {
    null
}

// Cancellation is rethrown; any other failure yields null.
internal suspend fun TvTabsLoader.requestFeed(
    relatedShowcaseUrl: String,
    rawUrl: String,
): RtFeedResponse? = try {
    networkClient.executeRequest {
        url(relatedShowcaseUrl)
        cacheControlEmulator {
            // rawUrl, not the request URL, decides whether the cache is skipped.
            skipCache = isNeedAddCacheControlHeader(rawUrl)
        }
        connectionRetriverEnabled = true
        // Runs after the settings above, so anything it sets again takes precedence.
        configureTabLoader(this)
    }.bodyAsFeedResponse()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}

private suspend inline fun NetworkClientResponse.bodyAsProfileResponse(): RtProfileResponse =
    withContext(Dispatchers.Default) { httpResponse.body() }

private suspend inline fun NetworkClientResponse.bodyAsFeedResponse(): RtFeedResponse =
    withContext(Dispatchers.Default) { httpResponse.body() }
