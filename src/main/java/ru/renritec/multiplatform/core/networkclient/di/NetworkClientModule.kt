package ru.renritec.multiplatform.core.networkclient.di

import android.content.Context
import de.jensklingenberg.ktorfit.Ktorfit
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.plugins.auth.AuthProvider
import ru.renritec.multiplatform.core.networkclient.plugins.auth.NetworkClientAuthPlugin
import ru.renritec.multiplatform.core.networkclient.plugins.retry.RetryPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.ConnectionRetriverPlugin
import ru.renritec.multiplatform.core.networkclient.ktorfit.createKtorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.defaultparams.NetworkClientDefaultParamsPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.NetworkClientCacheControlEmulatorPlugin
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl
import ru.renritec.app.R

/** The shared network client, the Ktorfit instances KtorfitProvider hands out, and what the API repositories take. */
val networkClientModule = module {
    single<RenritecHostProvider> { SettingsRenritecHostProvider(androidContext()) }
    single<NetworkClient> {
        // Requests carry the app's User-Agent, and the token of the auth provider the app binds (none bound: no token).
        val config = NetworkClientConfig().apply {
            install(NetworkClientDefaultParamsPlugin())
            getOrNull<AuthProvider>()?.let { provider -> install(NetworkClientAuthPlugin()) { installParentAuthProvider(provider) } }
            // Requests marked connectionRetriverEnabled that fail for lack of connection are sent again when the start's
            // connectivity provider reports internet (a client started without it follows a provider of its own).
            install(ConnectionRetriverPlugin(getOrNull<AndroidNetworkConnectivityProvider>() ?: AndroidNetworkConnectivityProvider(androidContext())))
            // Requests given retry { } configs are repeated on failure as configured.
            install(RetryPlugin())
            // Requests given cacheControlEmulator { } configs (the showcase and source loaders) skip the cache or get the emulated Cache-Control.
            install(NetworkClientCacheControlEmulatorPlugin())
        }
        NetworkClientImpl(config, Dispatchers.IO)
    }
    single { KtorfitProvider(get(), get()) }
    single<Ktorfit>(named("RENRITEC_HOST")) { createKtorfit(get<RenritecHostProvider>().renritecHost, get()) }
    single<Ktorfit>(named("EMPTY_HOST")) { createKtorfit(null, get()) }
    single<ResourcesProvider> { ResourcesProvider(androidContext()) }
}

/** The API host is a setting: the "renritec_host" preference, else the string resource netclient_renritec_host. */
internal class SettingsRenritecHostProvider(context: Context) : RenritecHostProvider {
    override val renritecHost: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        .getString(HOST_KEY, null) ?: context.getString(R.string.netclient_renritec_host)
    override val renritecGoyaHost: String get() = renritecHost
    override val experimentsHost: String get() = renritecHost
    override val hostWithApiPath: String get() = "${renritecHost}api/"
    override val uploadHost: String get() = renritecHost

    @Deprecated(message = "Used for Legacy Network Executor. Will be deleted with it.")
    override fun toLegacyHostUrl(renritecHost: String): String = renritecHost.substringAfter("://").removeSuffix("/")

    companion object {
        const val PREFERENCES = "network_settings"
        const val HOST_KEY = "renritec_host"
    }
}
