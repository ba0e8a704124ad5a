/*
 * Builds a ClientSettingsRepository. It configures Ktorfit with the network client's HTTP client
 * and, when one is known, a base URL from the host. It then creates the API and wraps it in the
 * implementation.
 */
package ru.renritec.rutubecore.data

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal fun ClientSettingsRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
): ClientSettingsRepository {
    // The host is read once here, so later host changes do not reach this API.
    val host = hostProvider.renritecHost
    val api = ktorfit {
        // Base URL is only set when a host is known
        host?.let { baseUrl(it) }
        httpClient(networkClient.httpClient)
    }.createClientSettingsApi(networkClient as RequestExecutor)
    return ClientSettingsRepositoryImpl(
        clientSettingsApi = api,
    )
}
