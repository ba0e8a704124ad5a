package banner

import ru.renritec.adsdk.banner.html.BannerView

/**
 * Hands out the HTML ad banners (written from the search suggestions adapter and its ads row):
 * one banner view for each source.
 */
interface BannerStore {
    fun getBanner(source: BannerSource): BannerView
}
