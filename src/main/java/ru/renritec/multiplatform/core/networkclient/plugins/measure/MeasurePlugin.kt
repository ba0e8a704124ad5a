/*
 * Times requests by calling a start callback when a request is intercepted and a finish callback
 * for each response the downstream chain emits.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.measure

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as ClientPlugin

class MeasurePlugin(
    private val onStartMeasure: (url: String, method: String) -> Unit,
    private val onFinishMeasure: (url: String, method: String, statusCode: Int) -> Unit,
) : ClientPlugin<Void?> {
    override fun createConfig(): Void? {
        return null
    }

    override val tag: String
        get() = "MeasurePlugin"

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        // URL and method are read here, so the start callback fires at interception rather than
        // when the returned flow is collected.
        val url = requestBuilder.url.toString()
        val method = requestBuilder.method.value

        onStartMeasure(url, method)

        return requestChain(requestBuilder)
            .onEach { response ->
                onFinishMeasure(url, response.request.method.value, response.status.value)
            }
    }
}
