/*
 * Builds a single shared Ktor client on the OkHttp engine, created lazily on first use, with JSON
 * content negotiation and equal timeouts. Because expectSuccess is on, non-2xx responses are
 * thrown as exceptions. create returns that shared client when no block is given; otherwise it
 * derives a new client with the block applied on top.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory

import android.os.Trace
import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object KtorClientFactory {

    /**
     * 20 * 1000 = 20000 ms, used for the socket, connect and whole-request timeouts alike.
     */
    private const val CONNECTION_TIMEOUT_MS = 20 * 1000L

    private const val TAG = "KtorClient"

    private const val TRACE_KEY = "KtorClientCreation_ProfilerTrace"

    /**
     * Parsing tolerates unknown keys and lenient syntax; with explicitNulls off, null properties
     * are left out when encoding.
     */
    private val configuredJson = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }

    private val configuredLogging by lazy { KtorLogger { message -> Log.d(TAG, message) } }

    private fun configureLogging(config: LoggingConfig) {
        config.level = LogLevel.ALL
        config.logger = configuredLogging
    }

    private fun defaultClient(): HttpClient {
        // Marks client construction in the Android profiler; the finally block ends the section
        // even if building throws.
        Trace.beginSection(TRACE_KEY)
        try {
            return HttpClient(OkHttp.create()) {
                expectSuccess = true
                install(ContentNegotiation) {
                    json(configuredJson)
                }
                install(HttpTimeout) {
                    socketTimeoutMillis = CONNECTION_TIMEOUT_MS
                    connectTimeoutMillis = CONNECTION_TIMEOUT_MS
                    requestTimeoutMillis = CONNECTION_TIMEOUT_MS
                }
            }
        } finally {
            Trace.endSection()
        }
    }

    private val defaultClient by lazy { defaultClient() }

    fun create(block: (HttpClientConfig<*>.() -> Unit)? = null): HttpClient {
        val client = block?.let {
            // Each call with a block builds another client from the shared one's settings plus the
            // block; the shared client itself is left unchanged.
            defaultClient.config(block)
        } ?: defaultClient
        return client
    }
}
