/*
 * Configures a Ktorfit builder as a function object: it sets the explicit URL only when one was
 * given, then always applies the provider's base URL.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings

import api.ApiClient.KtorfitBuilderScope
import network.UrlProvider

internal class KtorfitConfigurator(
    private val url: String?,
    private val urlProvider: UrlProvider,
) : (KtorfitBuilderScope) -> Unit {

    override fun invoke(ktorfitBuilder: KtorfitBuilderScope) {
        url?.let { ktorfitBuilder.setUrl(url) }
        ktorfitBuilder.baseUrl(urlProvider.baseUrl())
    }
}
