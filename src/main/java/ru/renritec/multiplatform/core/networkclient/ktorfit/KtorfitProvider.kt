/*
 * Chooses a Ktorfit instance for a host. The configured host maps to the Koin instance named
 * RENRITEC_HOST, and a null host maps to the one named EMPTY_HOST. Any other host builds a new
 * instance, with this provider's network client, on every call.
 */
package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

class KtorfitProvider(
    private val renritecHostProvider: RenritecHostProvider,
    private val networkClient: NetworkClient
) : KoinComponent {

    /**
     * Branches are checked in order, so a host equal to the configured one never reaches the
     * construction branch.
     */
    fun getKtorfit(host: String?): Ktorfit = when (host) {
        renritecHostProvider.renritecHost -> get<Ktorfit>(qualifier = named("RENRITEC_HOST"))
        null -> get<Ktorfit>(qualifier = named("EMPTY_HOST"))
        else -> createKtorfit(baseUrl = host, client = networkClient)
    }

    companion object
}
