package ru.renritec.player.plugin.renritec.shorts

import java.io.Serializable

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

import options.PlayOptionsProvider

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.ktorfitBuilder
import ru.renritec.player.core.plugin.ClientPlugin
import ru.renritec.player.core.plugin.PlayerPlugin
import ru.renritec.player.core.plugin.ServicePlugin
import ru.renritec.player.core.plugin.content.ContentProviderPlugin
import ru.renritec.player.plugin.renritec.shorts.data.datasource.ShortsDataSource
import ru.renritec.player.plugin.renritec.shorts.data.repository.ShortsRepository
import ru.renritec.player.plugin.renritec.shorts.domain.ShortsInteractor
import ru.renritec.player.plugin.renritec.shorts.player.ShortsClientPlugin
import ru.renritec.player.plugin.renritec.shorts.player.ShortsLoadManager

/**
 * Identity comes from the shared PluginIdentifier object, so every instance reports the same
 * pluginId.
 */
class RenritecShortsContentProviderPlugin(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    playOptionsProvider: PlayOptionsProvider,
) : PlayerPlugin, ContentProviderPlugin by PluginIdentifier {

    object PluginIdentifier : Serializable, ContentProviderPlugin {
        override val pluginId = "ShortsContentPlugin"
    }

    /**
     * The host is read once, on first use; a null host skips a(baseUrl).
     */
    private val repository by lazy {
        val baseUrl = renritecHostProvider.getHost()
        ShortsRepository(
            ktorfit = ktorfitBuilder {
                // Базовый адрес задаётся, только если он известен
                if (baseUrl != null) {
                    a(baseUrl)
                }
                b(networkClient.httpClient)
            },
        )
    }

    /**
     * Unlike the repository builder, this one is never given the host.
     */
    private val dataSource by lazy {
        ShortsDataSource(
            ktorfit = ktorfitBuilder {
                b(networkClient.httpClient)
            },
        )
    }

    /**
     * This is built eagerly, so both lazies above resolve during construction. They must stay
     * declared above this line.
     */
    val loadManager = ShortsLoadManager(
        playOptionsProvider = playOptionsProvider,
        dataSource = dataSource,
        interactor = ShortsInteractor(repository),
    )

    /**
     * createClientPlugin returns this one instance on every call.
     */
    private val clientPlugin by lazy {
        ShortsClientPlugin(
            loadManager = loadManager
        )
    }

    override fun createClientPlugin(): ClientPlugin {
        return clientPlugin
    }

    override fun createServicePlugin(): ServicePlugin? {
        return null
    }
}
