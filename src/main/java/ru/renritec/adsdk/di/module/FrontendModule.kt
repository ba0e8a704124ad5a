/*
 * Exposes one lazily built AdSdkFrontend under three interfaces: UI side, gateway and datasource.
 * All three share its state. Default ad and CTA titles are loaded from SDK string resources on
 * first read and then cached.
 */
package ru.renritec.adsdk.di.module

import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.di.internal.ApplicationHolder
import ru.renritec.adsdk.frontend.AdSdkFrontend
import ru.renritec.adsdk.frontend.AdSdkFrontendUiSide
import ru.renritec.adsdk.frontend.datasource.FrontendDatasource
import ru.renritec.adsdk.frontend.gateway.FrontendGateway
import ru.renritec.adsdk.sdk.R

internal class FrontendModule(
    applicationHolder: ApplicationHolder,
) {
    private val sdkFrontend: AdSdkFrontend by lazy {
        AdSdkFrontend(
            emitEventsDispatcher = Dispatchers.IO,
        )
    }

    /**
     * The title is resolved once from the application's resources, so ApplicationHolder must be
     * bound before first access.
     */
    val defaultAdTitle: String by lazy {
        applicationHolder.application.getString(R.string.adsdk_default_ad_title)
    }

    val defaultCtaTitle: String by lazy {
        applicationHolder.application.getString(R.string.adsdk_default_cta_title)
    }

    val frontendUiSide: AdSdkFrontendUiSide
        get() = sdkFrontend

    val frontendGateway: FrontendGateway
        get() = sdkFrontend

    val frontendDatasource: FrontendDatasource
        get() = sdkFrontend
}
