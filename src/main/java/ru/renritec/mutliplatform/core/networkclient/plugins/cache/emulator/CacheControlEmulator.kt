/*
 * Rewrites HTTP caching headers per call in a Ktor client by hooking both the request and receive
 * pipelines at their Before phase. Each hook reads the call's emulator settings from its
 * attributes through getCacheConfig, so nothing is shared between calls. On the request side it
 * can force no-cache. On the response side it rebuilds the header set with the configured
 * Cache-Control and wraps the fully read body in a new saved call, so later stages see the edited
 * response.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.annotations.getCacheConfig
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.CacheControlEmulatorPluginConfig
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.utils.SavedHttpCall

/**
 * Эмулятор Cache-Control
 *
 * Cache-Control: max-age=300 // кэшировать 5 минут
 * Cache-Control: public // кэширование только ответов с public
 * Cache-Control: public no-store // кэширование отключено вне зависимости от private или public
 * Cache-Control: no-cache // принудительная перепроверка закэшированной версии
 * Cache-Control: private // кэширование только для бразуера
 */
internal class CacheControlEmulator private constructor(
    private val pluginConfig: CacheControlEmulatorPluginConfig,
) {

    /**
     * Установщик плагина
     */
    companion object CacheControlEmulatorPlugin : HttpClientPlugin<CacheControlEmulatorPluginConfig, CacheControlEmulator> {
        /**
         * Lazy, so the key is created once on first access and every lookup of this plugin on a
         * client uses that same key.
         */
        override val key: AttributeKey<CacheControlEmulator> by lazy { AttributeKey("CacheControlEmulator")   }

        override fun prepare(block: CacheControlEmulatorPluginConfig.() -> Unit): CacheControlEmulator {
            // The caller's block runs on a fresh config that the plugin instance keeps, while the
            // interceptors below take their settings from each call's attributes.
            val config = CacheControlEmulatorPluginConfig().apply(block = block)
            return CacheControlEmulator(config)
        }

        override fun install(plugin: CacheControlEmulator, scope: HttpClient) {

            // The request hook takes no plugin state and only edits the outgoing builder's
            // headers.
            scope.requestPipeline.intercept(HttpRequestPipeline.Phases.Before, interceptRequest())
            scope.receivePipeline.intercept(HttpReceivePipeline.Phases.Before, interceptResponse(plugin, scope))
        }

        /**
         * Запросить ответ в обход кэша, если это задано конфигурацией запроса
         */
        private fun interceptRequest(): suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = {
            val config = context.attributes.getCacheConfig()
            if (config.disableEmulating != true && config.skipCache == true) {
                // Setting the header replaces any Cache-Control already on the request. A true
                // disableEmulating suppresses this even when skipCache is true.
                context.headers[HttpHeaders.CacheControl] = "no-cache"
            }
        }

        /**
         * Подменить Cache-Control ответа на эмулируемый
         */
        private fun interceptResponse(
            plugin: CacheControlEmulator,
            scope: HttpClient,
        ): suspend PipelineContext<HttpResponse, Unit>.(HttpResponse) -> Unit = { response ->
            val config = response.call.attributes.getCacheConfig()
            val cacheControl = config.cacheControl
            if (config.disableEmulating != true && cacheControl != null) {
                val newHeaders = Headers.build {
                    // Copies every server header; Cache-Control entries, matched
                    // case-insensitively, are dropped only when skipServerCacheControl is true.
                    response.headers.forEach { name, values ->
                        val isCacheControl = name.equals(HttpHeaders.CacheControl, ignoreCase = true)
                        if (!isCacheControl || config.skipServerCacheControl != true) {
                            appendAll(name, values)
                        }
                    }
                    // Appended after the copy, so with a server "private" and
                    // skipServerCacheControl false the header carries both "private" and the
                    // emulated value, for example max-age=60.
                    append(HttpHeaders.CacheControl, cacheControl.toString())
                }
                // Later receive stages get the rebuilt response. When emulation is disabled or no
                // cacheControl is set, the original response passes on untouched.
                proceedWith(createResponseWithNewHeaders(scope, response, newHeaders))
            }
        }

        /**
         * Пересоздать ответ с новыми пришедшими хедерами, и не потерять тело ответа
         */
        @OptIn(InternalAPI::class)
        private suspend fun createResponseWithNewHeaders(
            client: HttpClient,
            response: HttpResponse,
            newHeaders: Headers
        ): HttpResponse {
            // The wrapper carries the new headers, while everything else comes from the original
            // response.
            val responseWithHeaders = ResponseWithHeaders(originResponse = response, newHeaders = newHeaders)

            // The whole body is read into memory because the original channel can be read only
            // once. After this the original content is consumed, so only the returned response
            // should be used.
            val byteArray = response.rawContent.readRemaining().readBytes()

            // The saved call binds the original request, the header wrapper and the buffered bytes
            // as its body.
            val call = SavedHttpCall(
                client = client,
                request = response.request,
                response = responseWithHeaders,
                responseBody = byteArray,
            )
            return call.response
        }
    }
}
