/*
 * Supplies the default engine provider, whose get returns Ktor's OkHttp engine factory on every
 * call.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory.providers

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Named like the interface so that call sites read like a constructor, and each call creates a new
 * anonymous provider object.
 */
internal fun HttpClientEngineFactoryProvider(): HttpClientEngineFactoryProvider {
    return object : HttpClientEngineFactoryProvider {
        override fun get(): HttpClientEngineFactory<HttpClientEngineConfig> {
            return OkHttp
        }
    }
}
