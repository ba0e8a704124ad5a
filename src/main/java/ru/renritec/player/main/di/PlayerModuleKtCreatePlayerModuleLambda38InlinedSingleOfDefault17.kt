/*
 * Builds a TvProgramManagerImpl through a single chain: a REST client from the host and network
 * client, then a remote data source, a repository and one use case. Only NetworkClient and
 * RenritecHostProvider come from the Koin scope. Everything else is constructed here on each call.
 */
package ru.renritec.player.main.di

import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import restclient.RestClientFactory
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManagerImpl
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramsClientConfig
import ru.renritec.multiplatform.shared.video.tvprograms.data.TvProgramRepository
import ru.renritec.multiplatform.shared.video.tvprograms.data.source.TvProgramsRemoteDataSource
import ru.renritec.multiplatform.shared.video.tvprograms.domain.GetTvProgramUseCase

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault17 : Lambda<TvProgramManagerImpl>(2), Function2<Scope, InstanceParams, TvProgramManagerImpl> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): TvProgramManagerImpl {
        val networkClient = scope.get(NetworkClient::class, null, null) as NetworkClient
        val renritecHostProvider = scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider
        // The host is obtained once at build time and combined with the network client into
        // TvProgramsClientConfig.
        val restClient = RestClientFactory.create(
            TvProgramsClientConfig(renritecHostProvider.getHost(), networkClient),
        )
        // The network client also serves as the request executor of the remote data source.
        val tvProgramsRemoteDataSource = TvProgramsRemoteDataSource(restClient, networkClient as b_2)
        // The repository and the use case are created per call and handed straight to the manager.
        // No other object built here keeps a reference to them.
        val tvProgramRepository = TvProgramRepository(tvProgramsRemoteDataSource)
        return TvProgramManagerImpl(
            GetTvProgramUseCase(tvProgramRepository),
        )
    }
}
