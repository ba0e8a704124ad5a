/*
 * Sets up a Ktorfit builder with the provider's upload host as base URL and the network client's
 * HTTP client.
 */
package ru.renritec.rutubecore.data

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class UploadVideoProgressKtorfitConfig(
    private val hostProvider: RenritecHostProvider,
    private val networkClient: NetworkClient,
) : (Ktorfit.Builder) -> Unit {

    override fun invoke(ktorfit: Ktorfit.Builder) {
        // This uses uploadHost, whereas VideoDataKtorfitConfig uses renritecHost.
        ktorfit.baseUrl(hostProvider.uploadHost)
        ktorfit.httpClient(networkClient.httpClient)
    }
}
