/*
 * Hands out a Ktor engine factory so that client setup does not depend on one specific engine.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory.providers

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory

interface HttpClientEngineFactoryProvider {
    fun get(): HttpClientEngineFactory<HttpClientEngineConfig>
}
