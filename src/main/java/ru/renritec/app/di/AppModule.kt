package ru.renritec.app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import ru.renritec.app.config.AppConfig
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.tv.TvRemoteConfig
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger

class AppModule : KoinComponent {
    fun provideCellStylesProvider(): CellStylesProvider {
        // Always resolves from the root scope, bypassing any narrower scope's binding.
        return getKoin().scopeRegistry.rootScope.get()
    }

    /** The core configuration, from the root scope as the cell styles. */
    fun provideRtAppConfig(): ru.renritec.rutubecore.config.AppConfig =
        getKoin().scopeRegistry.rootScope.get()

    /** The application context the container was started with. */
    fun provideContext(): Context = getKoin().get()

    /** The release hosts. */
    fun provideAppConfig(): AppConfig = object : AppConfig {
        override val isDevHost: Boolean = false
    }

    fun provideEndpoint(appConfig: AppConfig): Endpoint =
        RenritecEndpoint(appConfig.host, "api/", SCHEME.HTTPS)

    fun provideRtNetworkExecutor(context: Context, endpoint: Endpoint): RtNetworkExecutor =
        RtNetworkExecutor(context, endpoint)

    fun provideScreenResultDispatcher(applicationScope: CoroutineScope): ScreenResultDispatcher =
        ScreenResultDispatcher(applicationScope)

    /** The screens' event logger: STUB, as the app's analytics Koin module binds it. */
    fun provideMainAppAnalyticsLogger(): IMainAppAnalyticsLogger = IMainAppAnalyticsLogger.STUB

    /** The TV remote config, as the start's Koin graph builds it. */
    fun provideRemoteConfig(applicationScope: CoroutineScope, settingsProvider: SettingsProvider): RemoteConfig =
        TvRemoteConfig(applicationScope, settingsProvider)

    fun provideFeatureProvider(remoteConfig: RemoteConfig): FeatureProvider = FeatureProvider(remoteConfig)

    fun provideCoreFeatureProvider(featureProvider: FeatureProvider): CoreFeatureProvider = featureProvider
}
