package ru.renritec.multiplatform.core.networkclient.plugins.response.header

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request

/**
 * Written from its caller, ResponseHeaderPlugin.intercept: hands the URL and headers of each
 * response going by to the plugin's ResponseHeaderValueHolder.
 */
internal class ResponseHeaderAction(
    private val plugin: ResponseHeaderPlugin
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        plugin.responseHeaderValueHolder.saveHeaderValueIfNeed(response.request.url.toString(), response.headers)
    }
}
