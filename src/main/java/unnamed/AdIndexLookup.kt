/*
 * Looks up the ad URL recorded for adsMediaSource, finds the loader registered under that URL, and
 * passes an AdIndex to the loader's handler. If the URL, loader or handler is missing, nothing
 * happens.
 */
package unnamed

public class AdIndexLookup(
    private val controller: AdsManager,
    private val adsMediaSource: ol,
    private val adGroupIndex: Int,
    private val adIndexInAdGroup: Int,
) {
    public suspend fun run() {
        val adUrl = controller.mediaSourceAdUrls[adsMediaSource]?.value
        if (adUrl != null) {
            val loader = controller.adLoaders[AdUrl(adUrl)]
            if (loader != null) {
                loader.adIndexHandler?.handle(adIndex = AdIndex(adUrl = adUrl, adIndexInAdGroup = adIndexInAdGroup))
            }
        }
    }
}
