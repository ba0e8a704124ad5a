package ru.renritec.rutubecore.network.tab.inner

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.rutubecore.network.tab.first.TabsLoaderBase

/**
 * The requests a tabs loader sends through NetworkClient (written from BaseTabsLoaderAlt's
 * calls): a GET of a full [url] for the load of [loader].
 */
sealed class TabsLoaderRequest(val url: String, val loader: TabsLoaderBase)

/** The request of a tabs page. */
class TabRequest(url: String, loader: TabsLoaderBase) : TabsLoaderRequest(url, loader)

/** The request of the subscription a tabs page names. */
class SubscriptionRequest(url: String, loader: TabsLoaderBase) : TabsLoaderRequest(url, loader)

suspend fun NetworkClient.execute(request: TabsLoaderRequest): NetworkClientResponse =
    executeRequest {
        method = HttpMethod.Get
        url(request.url)
    }
