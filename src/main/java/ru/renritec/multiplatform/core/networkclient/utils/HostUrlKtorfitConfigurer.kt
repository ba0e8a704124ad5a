/*
 * Sets the Ktorfit base URL to hostUrl, and leaves the builder unchanged when hostUrl is null.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import ru.renritec.ktorfit.Ktorfit

class HostUrlKtorfitConfigurer(private val hostUrl: String?) : (Ktorfit.Builder) -> Unit {
    override fun invoke(builder: Ktorfit.Builder) {
        hostUrl?.let { builder.baseUrl(it) }
    }
}
