/*
 * Holds one ads row. On each bind it gets a banner view from the banner store, built from the
 * suggestion's id, HTML and aspect ratio. It then passes that view, the banner code and the
 * removal callback to SearchAdsView.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.ads

import androidx.recyclerview.widget.RecyclerView
import banner.BannerSource
import banner.BannerStore
import ru.renritec.adsdk.banner.html.BannerView
import ru.renritec.mutliplatform.shared.search.suggestions.AdsSuggestion

class SearchAdsHolder(
    private val view: SearchAdsView,
    private val bannerStore: BannerStore
) : RecyclerView.ViewHolder(view) {

    fun onBind(item: AdsSuggestion, onItemRemove: () -> Unit) {
        val adsBanner = buildBannerView(item)
        view.onBind(item.banner.code, adsBanner, onItemRemove)
    }

    /**
     * The aspect ratio is converted to Float to fit BannerSource.Suggestion.
     */
    private fun buildBannerView(suggestion: AdsSuggestion): BannerView {
        return bannerStore.getBanner(
            BannerSource.Suggestion(
                advertisingId = suggestion.banner.id,
                htmlContent = suggestion.htmlBanner,
                aspectRatio = suggestion.banner.aspectRatio.toFloat()
            )
        )
    }
}
