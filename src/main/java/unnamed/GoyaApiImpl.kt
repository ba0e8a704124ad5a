/*
 * Sends an analytics map over HTTP and checks the response afterwards. The base URL comes from a
 * URL provider that is injected lazily and resolved when baseUrl() first reads it.
 */
package unnamed

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.BaseHttpApi
import ru.ralveto.sdk.datalayer.IGoyaApi
import ru.ralveto.sdk.datalayer.IUrlProvider

/** Отправка аналитики в Goya. */
internal class GoyaApiImpl : BaseHttpApi(), IGoyaApi {
    private val urlProvider: Lazy<IUrlProvider> =
        GidServiceLocator.inject<IUrlProvider>()

    override fun baseUrl(): String = urlProvider.value.goyaUrl

    override fun sendGoyaAnalytics(body: Map<String, String>) {
        val connection = createConnection("", body)
        checkResponse(connection)
    }
}
