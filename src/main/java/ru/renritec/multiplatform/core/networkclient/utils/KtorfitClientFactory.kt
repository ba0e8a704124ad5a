/*
 * Turns a Ktorfit instance into a SimpleKtorfitClient whose requests run through the supplied
 * network client.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.ktorfit.internal.Client
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

class KtorfitClientFactory(private val networkClient: NetworkClient) : (Ktorfit) -> Client {
    // The network client also serves as the request executor.
    override fun invoke(ktorfit: Ktorfit): Client {
        // The cast throws ClassCastException when invoked if the network client does not implement
        // RequestExecutor.
        return SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
    }
}
