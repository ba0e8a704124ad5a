/*
 * Supplies the ad SDK's cookie identifier by delegating to the analytics CID provider, which is
 * resolved lazily from Koin on first use.
 */
package ru.renritec.ads

import org.koin.java.KoinJavaComponent
import ru.renritec.adsdk.api.dataproviders.model.AdSdkCookieIdProvider
import ru.renritec.analytics.core.data.AnalyticsCidProvider

class AdsCookieIdProvider : AdSdkCookieIdProvider {

    private val ruCidProvider: AnalyticsCidProvider by KoinJavaComponent.inject(AnalyticsCidProvider::class.java)
    override fun getData(): String {
        return ruCidProvider.getCid()
    }
}
