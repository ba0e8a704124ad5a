/*
 * Provider methods for the multiplatform layer. Settings, database and resources are built from
 * the Android context, and the host provider is built from the settings. The remote progress and
 * history use cases share the network client, the host provider and the multiplatform
 * authorization manager. The video progress manager is assembled from the local store, both remote
 * use cases and the user-change flow. The multiplatform authorization manager is the app's own
 * manager passed through under that type, so both types refer to one object.
 */
package ru.renritec.rutubecore.application.kmp

import android.app.Application
import android.content.Context
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolverImpl
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress

/**
 * The Dagger module of the multiplatform objects (its KMPModule_*Factory classes call these methods), written
 * from those factories: each method builds what its factory hands out, as the Koin `kmpModule` beside it does.
 */
class KMPModule {

    /**
     * This is the multiplatform ResourcesProvider, made with its constructor from the context.
     */
    fun provideResourcesProvider(context: Context): ResourcesProvider = ResourcesProvider(context)

    /**
     * The context is narrowed to its application context and cast to Application, because the
     * factory takes an Application. If the application context is not an Application, the cast
     * throws ClassCastException.
     */
    fun provideSettingsProvider(context: Context): SettingsProvider =
        SettingsProvider.create(context = context.applicationContext as Application)

    // A new resolver from the resources provider on each call.
    fun provideNetworkErrorMessageResolver(resourcesProvider: ResourcesProvider): NetworkErrorMessageResolver =
        NetworkErrorMessageResolverImpl(resourcesProvider)

    fun provideDatabaseDriverFactory(context: Context): DatabaseDriverFactory = DatabaseDriverFactory(context)

    /**
     * Progress kept on the device is stored through the database driver from the factory above.
     */
    fun provideLocalVideoProgressDataSourceDatabase(driverFactory: DatabaseDriverFactory): LocalVideoProgressDataSource =
        LocalVideoProgressDataSource(driverFactory)

    // The app's manager is the multiplatform one as well.
    fun provideMultiplatformAuthorizationManager(
        authorizationManager: AuthorizationManager,
    ): ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager = authorizationManager
    /**
     * Hosts are looked up through the settings provider passed in; the remote use cases below take
     * this host provider.
     */
    fun provideRenritecHostProvider(settingsProvider: SettingsProvider): RenritecHostProvider =
        RenritecHostProvider(settingsProvider)

    /**
     * Progress requests also take the feature provider, which the history use case below does not.
     */
    fun provideGetRemoteVideoProgress(
        networkClient: NetworkClient,
        hostProvider: RenritecHostProvider,
        featureProvider: CoreFeatureProvider,
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
    ): GetRemoteVideoProgress = GetRemoteVideoProgress(
        networkClient = networkClient,
        hostProvider = hostProvider,
        featureProvider = featureProvider,
        authorizationManager = authorizationManager,
    )

    fun provideGetRemoteVideoHistory(
        networkClient: NetworkClient,
        hostProvider: RenritecHostProvider,
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
    ): GetRemoteVideoHistory = GetRemoteVideoHistory(
        networkClient = networkClient,
        hostProvider = hostProvider,
        authorizationManager = authorizationManager,
    )

    /**
     * The flow is derived from the multiplatform authorization manager, which is the same object
     * as the app's manager.
     */
    fun provideAppUserChangeFlow(
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
    ): GetAppUserChangedFlow = GetAppUserChangedFlow(authorizationManager = authorizationManager)

    /**
     * Combines the device store, both remote use cases and the user-change flow, all built by the
     * methods above.
     */
    fun provideVideoProgressManager(
        localVideoProgressDataSource: LocalVideoProgressDataSource,
        getRemoteVideoProgress: GetRemoteVideoProgress,
        getRemoteVideoHistory: GetRemoteVideoHistory,
        getAppUserChangedFlow: GetAppUserChangedFlow,
    ): VideoProgressManager = VideoProgressManager(
        localVideoProgressDataSource = localVideoProgressDataSource,
        getRemoteVideoProgress = getRemoteVideoProgress,
        getRemoteVideoHistory = getRemoteVideoHistory,
        getAppUserChangedFlow = getAppUserChangedFlow,
    )

    // The chat config is read from the feature toggle as the Koin `singleChatConfig` reads it.
    fun provideBroadcastChatStore(
        networkClient: NetworkClient,
        resourcesProvider: ResourcesProvider,
        renritecHostProvider: RenritecHostProvider,
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
        errorMessageResolver: NetworkErrorMessageResolver,
        featureProvider: CoreFeatureProvider,
        analyticsLogger: ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger,
    ): ru.renritec.multiplatform.core.mvicore.Store<
        ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState,
        ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction,
        ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect,
    > = ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory(
        networkClient = networkClient,
        resourcesProvider = resourcesProvider,
        renritecHostProvider = renritecHostProvider,
        broadcastChatConfig = runCatching {
            // runCatching catches any decoding failure of the toggle's JSON string, such as
            // malformed text or a value whose shape does not match BroadcastChatConfig. With the
            // default Json settings, a key the config class does not declare also fails. In any of
            // these cases getOrElse supplies the no-argument config, so the store is still
            // created, and create() makes a new store on each call.
            kotlinx.serialization.json.Json.decodeFromString<ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig>(
                featureProvider.broadcastChatConfig
            )
        }.getOrElse { ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig() },
        authorizationManager = authorizationManager,
        errorMessageResolver = errorMessageResolver,
        screenLogger = analyticsLogger,
    ).create()
}
