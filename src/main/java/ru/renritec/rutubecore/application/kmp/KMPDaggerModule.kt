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

/**
 * The Dagger module of the multiplatform objects (its KMPModule_*Factory classes call these methods), written
 * from those factories: each method builds what its factory hands out, as the Koin `kmpModule` beside it does.
 */
class KMPModule {

    fun provideResourcesProvider(context: Context): ResourcesProvider = ResourcesProvider(context)

    fun provideSettingsProvider(context: Context): SettingsProvider =
        SettingsProvider.create(context = context.applicationContext as Application)

    // A new resolver from the resources provider on each call.
    fun provideNetworkErrorMessageResolver(resourcesProvider: ResourcesProvider): NetworkErrorMessageResolver =
        NetworkErrorMessageResolverImpl(resourcesProvider)

    fun provideDatabaseDriverFactory(context: Context): DatabaseDriverFactory = DatabaseDriverFactory(context)

    fun provideLocalVideoProgressDataSourceDatabase(driverFactory: DatabaseDriverFactory): LocalVideoProgressDataSource =
        LocalVideoProgressDataSource(driverFactory)

    // The app's manager is the multiplatform one as well.
    fun provideMultiplatformAuthorizationManager(
        authorizationManager: AuthorizationManager,
    ): ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager = authorizationManager
}
