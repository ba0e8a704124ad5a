/*
 * Builds the experiments manager as one Koin definition, assembling it from a network source, a
 * local source, a repository and a mapper. The network source is created by Ktorfit for the
 * experiments host and sends requests through the injected NetworkClient. The local source sits on
 * a preferences data store, and the repository combines both sources. The container must supply
 * Context, NetworkClient, RenritecHostProvider, DispatchersProvider, ExperimentsHolderFactory,
 * Environment and CoroutineScope, and the default Koin context must hold a KtorfitProvider.
 */
package ru.renritec.common.experiments.manager.di

import android.app.Application
import android.content.Context
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import ru.renritec.common.experiments.core.ExperimentsHolderFactory
import ru.renritec.common.experiments.core.ExperimentsManager
import ru.renritec.common.experiments.manager.data.ExperimentsLocalDataSource
import ru.renritec.common.experiments.manager.data.ExperimentsRepositoryImpl
import ru.renritec.common.experiments.manager.data.createExperimentsNetworkDataSource
import ru.renritec.common.experiments.manager.domain.ExperimentsManagerImpl
import ru.renritec.common.experiments.manager.domain.ExperimentsMapperImpl
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public val experimentsModule: Module = module {
    // As a single, the manager and everything built inside this block are created once, on first
    // request, and then shared.
    single<ExperimentsManager> {
        // Throws ClassCastException if the context's applicationContext is not an Application.
        val application = (get<Context>().applicationContext as Application)
        // The same client is later cast to RequestExecutor, so the bound NetworkClient must also
        // implement that interface or the cast throws.
        val client = get<NetworkClient>()
        val experimentsHost = get<RenritecHostProvider>().experimentsHost
        // KtorfitProvider is taken from the root scope of the default Koin context
        val experimentsNetworkDataSource = KoinPlatformTools.defaultContext().get()
            .get<KtorfitProvider>()
            .getKtorfit(host = experimentsHost)
            .createExperimentsNetworkDataSource(
                requestExecutor = client as RequestExecutor
            )

        // The data store is passed as a lambda, so it is created only when the local data source
        // invokes it, not while this definition is built.
        val experimentsLocalDataSource = ExperimentsLocalDataSource(
            preferencesDataStoreProvider = { PreferencesDataStoreProvider.create(application) },
            dispatchersProvider = get<DispatchersProvider>(),
        )

        val experimentsRepository = ExperimentsRepositoryImpl(
            experimentsNetworkDataSource = experimentsNetworkDataSource,
            experimentsLocalDataSource = experimentsLocalDataSource,
        )

        // Environment is passed as a lambda, so it is resolved only when the mapper first reads
        // it. The ExceptionLogger object serves as the IExceptionLogger.
        val experimentsMapper = ExperimentsMapperImpl(
            experimentsHolderFactory = get<ExperimentsHolderFactory>(),
            exceptionLogger = ExceptionLogger,
            environmentProvider = { get<Environment>() }
        )

        // The manager gets the shared CoroutineScope from the container, plus the repository and
        // mapper built above.
        return@single ExperimentsManagerImpl(
            coroutineScope = get<CoroutineScope>(),
            experimentsMapper = experimentsMapper,
            dispatchersProvider = get<DispatchersProvider>(),
            experimentsRepository = experimentsRepository
        )
    }
}
