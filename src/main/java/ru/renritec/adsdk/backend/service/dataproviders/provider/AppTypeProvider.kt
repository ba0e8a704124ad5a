/*
 * Returns the app type passed in at construction on every call, with no lookup or caching.
 */
package ru.renritec.adsdk.backend.service.dataproviders.provider

import ru.renritec.adsdk.api.init.AdSdkAppType
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class AppTypeProvider(private val appType: AdSdkAppType) : DataProvider<AdSdkAppType> {
    override fun getData(): AdSdkAppType {
        return appType
    }
}
