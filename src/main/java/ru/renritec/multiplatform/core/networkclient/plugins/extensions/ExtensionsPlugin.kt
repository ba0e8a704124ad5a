/*
 * Applies request options carried as extensions in the request's attributes, then continues down
 * the plugin chain.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.extensions

import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as ClientPlugin
import requestattributes.allExtension
import ru.renritec.multiplatform.core.networkclient.plugins.extensions.annotations.ExpectSuccess

internal class ExtensionsPlugin : ClientPlugin {

    override val tag: String
        get() = "ExtensionsPlugin"

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>,
    ): Flow<HttpResponse> {
        // Only the first ExpectSuccess found is used; with none attached, or a null extension
        // list, expectSuccess keeps its current setting.
        requestBuilder.attributes.allExtension()
            ?.filterIsInstance<ExpectSuccess>()
            ?.firstOrNull()
            ?.let {
                requestBuilder.expectSuccess = it.value
            }

        return super.intercept(requestBuilder, requestChain)
    }

    /**
     * No configuration object is needed, so null is returned.
     */
    override fun createConfig(): Void? = null
}
