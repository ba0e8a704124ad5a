package ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpStatusCode
import io.ktor.util.pipeline.PipelineContext
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.getAuthorizationConfig

/*
 * The two hooks KtorAuthPlugin installs (written from its install): before sending, the first provider applicable to an
 * authorized request adds its token; after an Unauthorized answer, that provider refreshes the token and the request
 * is sent once more, unless its circuit breaker is set.
 */

private fun KtorAuthPlugin.providerFor(request: HttpRequestBuilder): KtorAuthProvider? =
    if (request.getAuthorizationConfig()?.isAuthorization == true) providers.firstOrNull { it.isApplicable(request) } else null

internal fun RequestAuthInterceptor(plugin: KtorAuthPlugin): suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = {
    val provider = plugin.providerFor(context)
    if (provider != null && provider.getAuthToken() == null) context.attributes.put(KtorAuthPlugin.noTokenProvided, Unit)
    provider?.addRequestHeaders(context)
}

internal fun SendAuthInterceptor(client: HttpClient, plugin: KtorAuthPlugin): suspend Sender.(HttpRequestBuilder) -> HttpClientCall = { request ->
    val call = execute(request)
    val provider = plugin.providerFor(request)
    when {
        call.response.status != HttpStatusCode.Unauthorized || provider == null || KtorAuthPlugin.authCircuitBreaker in request.attributes -> call
        !provider.refreshToken(provider.getJwtTokenFromHeader(request)) -> call.also { request.attributes.put(KtorAuthPlugin.refreshTokenFailed, Unit) }
        else -> {
            request.attributes.put(KtorAuthPlugin.authCircuitBreaker, Unit)
            provider.addRequestHeaders(request)
            execute(request)
        }
    }
}
