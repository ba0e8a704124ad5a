/*
 * Builds a PlayInfoProviderImpl backed by a remote data source for the host supplied by
 * RenritecHostProvider. RestClientFactory makes the REST client from a PlayInfoClientConfig. The
 * data source then receives both that client and the network client.
 */
package ru.renritec.player.main.di

import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playinfo.PlayInfoClientConfig
import restclient.RestClientFactory
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.playinfoprovider.internal.PlayInfoProviderImpl
import ru.renritec.player.playinfoprovider.internal.PlayInfoRemoteDataSource

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault2 : Lambda<PlayInfoProviderImpl>(2), Function2<Scope, InstanceParams, PlayInfoProviderImpl> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayInfoProviderImpl {
        // The NetworkClient resolved here is used twice: inside the config and as the data
        // source's second argument. Both places therefore see the same instance.
        val networkClient = scope.get(NetworkClient::class, null, null) as NetworkClient
        val renritecHostProvider = scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider
        // getHost() is read once, when this provider is built, and its value is fixed into the
        // config.
        val restClient = RestClientFactory.create(
            PlayInfoClientConfig(renritecHostProvider.getHost(), networkClient),
        )
        // The network client also serves as the request executor of the remote data source.
        return PlayInfoProviderImpl(
            PlayInfoRemoteDataSource(restClient, networkClient as b_2),
        )
    }
}
