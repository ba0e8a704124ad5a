/*
 * Wraps a Ktorfit instance and the injected network client in a SimpleKtorfitClient, creating a
 * new client on each invocation.
 */
package ru.renritec.multiplatform.notificationsmanager

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.ktorfit.internal.Client
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class NotificationsApiClientFactory(private val networkClient: NetworkClient) : (Ktorfit) -> Client {
    // The network client also serves as the request executor.
    override fun invoke(ktorfit: Ktorfit): Client {
        // If the network client is not a RequestExecutor, this cast fails with ClassCastException
        // when invoked.
        return SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
    }
}
