/*
 * Builds the SDK's informational links by joining the configured base URL, a slash and a path read
 * from string resources. The config getter fetches the configuration again on every call, so a
 * changed config is picked up. The context comes from the service locator.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.net.Uri

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.R
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.objects.GidConfig

object LinksUriFactory {

    private val config: GidConfig get() = GidConfigProvider.getConfig()
    private val context: Context by GidServiceLocator.inject()

    fun createPersonalDataLink(): Uri = Uri.parse(config.baseUrl + "/" + context.getString(R.string.gid_url_personal_data))
    fun createPersonalDataConsentLink(): Uri = Uri.parse(config.baseUrl + "/" + context.getString(R.string.gid_url_personal_data_consent))
    fun createFaqLink(): Uri = Uri.parse(config.baseUrl + "/" + context.getString(R.string.gid_url_faq))
    fun createAboutLink(): Uri = Uri.parse(config.baseUrl + "/" + context.getString(R.string.gid_url_about))
    fun createAgreementLink(): Uri = Uri.parse(config.baseUrl + "/" + context.getString(R.string.gid_url_user_agreement))
}
