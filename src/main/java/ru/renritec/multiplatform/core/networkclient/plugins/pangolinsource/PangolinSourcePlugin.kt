/*
 * Adjusts feed requests before passing them on: it adds a client version header to matching feed
 * URLs when an app version is given, and rebases the URL onto the provider's base URL when a
 * PangolinSource annotation is attached. The header check uses the URL from before any rebasing.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.takeFrom
import kotlinx.coroutines.flow.Flow
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as ClientPlugin
import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.core.networkclient.utils.UrlProvider
import urlutils.UrlHelper

internal class PangolinSourcePlugin(
    private val provider: UrlProvider,
    private val appVersion: String? = null
) : ClientPlugin<Void?> {

    override val tag: String
        get() = "PangolinSourcePlugin"

    override fun createConfig(): Void? = null

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        val url = requestBuilder.url.toString()

        val clientVersion = appVersion
        // A path containing pangolin/api/v2/feeds/news/ matches, but one ending at feeds/news does
        // not, since the pattern needs a slash after the segment following feeds.
        if (clientVersion != null && Regex("^.+pangolin/api/.+/feeds/.+/.*$").containsMatchIn(url)) {
            requestBuilder.header(CLIENT_VERSION_HEADER, clientVersion)
        }

        // попытка переопределить base url для ленты
        requestBuilder.attributes.getAnnotations()
            ?.filterIsInstance<PangolinSource>()
            ?.firstOrNull()
            ?.let {
                // Blank segments are dropped, so segments empty, feeds and top become feeds/top,
                // which is joined to the base URL.
                val feedPath = requestBuilder.url.pathSegments
                    .filter { it.isNotBlank() }
                    .joinToString("/")
                requestBuilder.url.takeFrom(UrlHelper.join(provider.baseUrl, feedPath))
            }

        return super.intercept(requestBuilder, requestChain)
    }

    private companion object {
        @Deprecated(message = "Use x-pangolin-client-version-name instead")
        const val CLIENT_VERSION_HEADER = "x-client-version"
    }
}
