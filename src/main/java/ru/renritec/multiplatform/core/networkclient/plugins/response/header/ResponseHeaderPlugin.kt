/*
 * Hooks into the network client's request chain so that each response coming back is handed to a
 * ResponseHeaderAction built from this plugin, which can reach responseHeaderValueHolder through
 * its internal field. The plugin takes no configuration, since createConfig returns null, and it
 * installs through the interface's default.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.response.header

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as ClientPlugin
import ru.renritec.multiplatform.shared.analytics.response.header.value.ResponseHeaderValueHolder

class ResponseHeaderPlugin(
    internal val responseHeaderValueHolder : ResponseHeaderValueHolder
) :
    ClientPlugin<Nothing?> {

    override val tag = "ResponseHeaderPlugin"

    override fun createConfig() = null

    override fun installKtorPlugin(config: HttpClientConfig<*>, configure: Nothing?.() -> Unit) {
        super.installKtorPlugin(config, configure)
    }

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        // onEach passes values and errors through unchanged, and the action runs only for
        // responses that are actually emitted.
        return requestChain(requestBuilder).onEach(ResponseHeaderAction(this))
    }
}
