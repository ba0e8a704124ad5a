/*
 * Builds, for a given Ktorfit instance, a SimpleKtorfitClient that sends its requests through the
 * injected network client.
 */
package ru.renritec.rutubecore.data

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.ktorfit.internal.Client
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class UploadVideoProgressClientFactory(
    private val networkClient: NetworkClient,
) : (Ktorfit) -> Client {

    /**
     * The cast throws ClassCastException unless the network client also implements
     * RequestExecutor.
     */
    override fun invoke(ktorfit: Ktorfit): Client =
        SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
}
