/*
 * Builds the Koin module that wires shared multiplatform services into the Android app: resources,
 * host and error-message helpers, settings, the SQL driver, video-progress use cases and the
 * broadcast chat store. Each definition is a single, so it is created lazily on first resolution
 * and that instance is reused afterwards. Dependencies flow downward: Context feeds
 * ResourcesProvider, SettingsProvider and DatabaseDriverFactory, and those feed the host provider,
 * local progress storage and chat factory. Arguments such as networkClient and
 * authorizationManager are not defined here, and Koin throws on get() when the loaded modules hold
 * no matching definition.
 */
package ru.renritec.rutubecore.application.kmp

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolverImpl
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

val kmpModule: Module = module {
    // Needs a Context definition in the container; the same Context also backs SettingsProvider
    // and DatabaseDriverFactory.
    single { ResourcesProvider(get<Context>()) } bind ResourcesProvider::class

    single { RenritecHostProvider(get<SettingsProvider>()) } bind RenritecHostProvider::class

    // The explicit type argument registers the implementation under the interface, so consumers
    // such as BroadcastChatStoreFactory resolve NetworkErrorMessageResolver, not the Impl.
    single<NetworkErrorMessageResolver> { NetworkErrorMessageResolverImpl(get<ResourcesProvider>()) } bind NetworkErrorMessageResolver::class

    // RenritecHostProvider above depends on this. Koin resolves definitions on first get, so
    // declaration order inside the module does not matter.
    single<SettingsProvider> { SettingsProvider.create(context = get<Context>().applicationContext as Application) } bind SettingsProvider::class

    // Shared by LocalVideoProgressDataSource below, so both use one driver factory instance.
    single { DatabaseDriverFactory(get<Context>()) }

    // Each untyped get() takes its type from the constructor parameter it fills.
    single {
        GetRemoteVideoProgress(
            networkClient = get(),
            hostProvider = get(),
            featureProvider = get(),
            authorizationManager = get()
        )
    } bind GetRemoteVideoProgress::class
    single {
        GetRemoteVideoHistory(
            networkClient = get(),
            hostProvider = get(),
            authorizationManager = get()
        )
    } bind GetRemoteVideoHistory::class
    single {
        GetAppUserChangedFlow(
            authorizationManager = get()
        )
    } bind GetAppUserChangedFlow::class
    // Combines local progress storage with the remote progress, history and user-change use cases,
    // and every caller gets this one manager instance.
    single {
        VideoProgressManager(
            localVideoProgressDataSource = get(),
            getRemoteVideoProgress = get(),
            getRemoteVideoHistory = get(),
            getAppUserChangedFlow = get()
        )
    } bind VideoProgressManager::class

    // The chat config is registered here so the factory's broadcastChatConfig = get() can resolve
    // it.
    singleChatConfig()

    single {
        BroadcastChatStoreFactory(
            networkClient = get(),
            resourcesProvider = get(),
            renritecHostProvider = get(),
            broadcastChatConfig = get(),
            authorizationManager = get(),
            errorMessageResolver = get(),
            screenLogger = get()
        )
    }
    // Koin keys definitions by class without generic arguments, so after bind Store::class any
    // request for Store resolves to this chat store.
    single<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> {
        get<BroadcastChatStoreFactory>().create()
    } bind Store::class

    single { LocalVideoProgressDataSource(get<DatabaseDriverFactory>()) }
}

/**
 * Declared as a Module extension returning KoinDefinition, so the caller can chain bind or reuse
 * it in another module.
 */
fun Module.singleChatConfig(): KoinDefinition<BroadcastChatConfig> = single {
    val coreFeatureProvider = get<CoreFeatureProvider>()
    // Falls back to the default config when the feature value can't be parsed
    runCatching {
        // Read only once, on first resolution, because the definition is single; later changes to
        // the feature value do not reach the cached config.
        Json.decodeFromString<BroadcastChatConfig>(coreFeatureProvider.broadcastChatConfig)
    }.getOrElse {
        // runCatching catches any Throwable, including one thrown while reading the feature value,
        // not only parse errors.
        BroadcastChatConfig()
    }
}
