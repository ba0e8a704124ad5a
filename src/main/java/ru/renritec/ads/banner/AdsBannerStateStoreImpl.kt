package ru.renritec.ads.banner

import android.content.Context
import banner.BannerSource
import ru.renritec.adsdk.banner.html.BannerView

/**
 * Keeps one banner view per ad id, so a banner scrolled away and back is not loaded again; the
 * feed destroys and clears them through [banners].
 */
class AdsBannerStateStoreImpl(private val context: Context) : AdsBannerStateStore {

    val banners: MutableMap<String, BannerView> = mutableMapOf()

    override fun getBanner(source: BannerSource): BannerView = when (source) {
        is BannerSource.Suggestion -> banners.getOrPut(source.advertisingId) {
            BannerView(context, source.htmlContent, source.aspectRatio)
        }
    }
}
