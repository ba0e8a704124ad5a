package ru.renritec.rutubecore.data

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Configures Ktorfit for video data calls: the main Renritec host as base URL and the shared HTTP
 * client.
 */
internal class VideoDataKtorfitConfig(
    private val hostProvider: RenritecHostProvider,
    private val networkClient: NetworkClient,
) : (Ktorfit.Builder) -> Unit {

    override fun invoke(ktorfit: Ktorfit.Builder) {
        ktorfit.baseUrl(hostProvider.renritecHost)
        ktorfit.httpClient(networkClient.httpClient)
    }
}
