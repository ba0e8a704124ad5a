/*
 * Points a Ktorfit builder at the host from renritecHostProvider, which is read each time invoke
 * runs rather than stored at construction.
 */
package ru.renritec.multiplatform.notificationsmanager

import ru.renritec.ktorfit.Ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

internal class RenritecHostKtorfitConfigurer(private val renritecHostProvider: RenritecHostProvider) :
    (Ktorfit.Builder) -> Unit {
    override fun invoke(builder: Ktorfit.Builder) {
        builder.baseUrl(renritecHostProvider.renritecHost)
    }
}
