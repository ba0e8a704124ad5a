/*
 * Collects custom plugins, keyed by tag in insertion order, and native Ktor plugin installs into
 * one shared HttpClientConfig, together with an engine setup block.
 */
package ru.renritec.mutliplatform.core.networkclient.runtime

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpClientPlugin

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin

class NetworkClientConfig {
    val plugins = LinkedHashMap<String, NetworkClientPlugin<*>>()
    val pluginsConfig = HttpClientConfig<HttpClientEngineConfig>()

    var engineConfig: HttpClientEngineConfig.() -> Unit = {}

    /**
     * Only the last block is kept; the cast assumes it will run against the engine type T.
     */
    fun <T : HttpClientEngineConfig> engine(block: T.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        engineConfig = block as HttpClientEngineConfig.() -> Unit
    }

    fun <Config> install(
        plugin: NetworkClientPlugin<Config>,
        configBuilder: Config.() -> Unit = {}
    ) {
        val config = plugin.createConfig()
        val configurator: Config.() -> Unit = configBuilder
        config?.run(configurator)

        plugin.installKtorPlugin(pluginsConfig, configurator)

        // Reusing a tag replaces the stored plugin, while its earlier Ktor install stays in
        // pluginsConfig.
        plugins[plugin.tag] = plugin
    }

    fun <TConfig : Any> install(
        plugin: HttpClientPlugin<out TConfig, *>,
        config: (TConfig.() -> Unit)? = null
    ) {
        pluginsConfig.install(plugin, config ?: {})
    }
}
