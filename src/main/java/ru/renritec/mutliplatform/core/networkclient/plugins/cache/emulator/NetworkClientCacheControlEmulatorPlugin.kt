package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.CacheControlEmulatorPluginConfig

/**
 * Плагин для добавления кэширования аналогичного http браузерному.
 *
 * Перезаписывает стандартные хедеры Cache-Control.
 *
 * max-age - сколько секунд таймаут
 * skipCache - не проверять локальный кеш
 * skipServerCacheControl - не использовать cache control пришедший в ответе
 *
 * disableEmulating позволяет убрать задаваемое хедером значение
 */
public class NetworkClientCacheControlEmulatorPlugin : NetworkClientPlugin<CacheControlEmulatorPluginConfig?> {

    override val tag: String
        get() = PLUGIN_NAME

    override fun installKtorPlugin(
        httpClientConfig: HttpClientConfig<*>,
        configBuilder: CacheControlEmulatorPluginConfig?.() -> Unit
    ) {
        // The caller's builder is applied to the config that prepare creates for this install.
        httpClientConfig.install(CacheControlEmulator) {
            configBuilder(this)
        }
    }

    /**
     * This plugin provides no config object of its own.
     */
    override fun createConfig(): CacheControlEmulatorPluginConfig? {
        return null
    }

    override fun intercept(
        builder: HttpRequestBuilder,
        callback: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        // The request is handed on unchanged to the rest of the chain.
        return callback(builder)
    }

    private companion object {
        const val PLUGIN_NAME = "NetworkClientCacheControlEmulatorPlugin"
    }

}
