/*
 * Sizes an ad cell from its feed item, then puts a banner into it and starts observing that banner
 * in the holder's coroutine scope. Banners are kept in the shared ad cache by block code and
 * container size, so one banner view can move between holders. A failure while inserting the
 * banner is reported, clears the cell and tells the holder's removal callback its adapter
 * position.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ads

import adcache.AdCache
import adcache.AdCacheImpl
import android.view.ViewGroup
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.notifications.NotificationsCellView
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.adsdk.banner.html.HtmlBannerView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.rutubecore.model.feeditems.AdsFeedItem

class AdsPresenter(feedItem: FeedItem) : BaseResourcePresenter<AdsView>(feedItem),
    KoinComponent {

    private val adCacheLazy: Lazy<AdCache> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AdCache>() }

    override fun onAttachView(view: AdsView) {
        val viewHolder = view as AdsViewHolder
        val adView = viewHolder.adView
        val params: ViewGroup.LayoutParams = adView.layoutParams
        // The item height is in dp and becomes pixels here, truncated: for example, 250 at density
        // 2.0 gives 500 px.
        params.height = ((feedItem as AdsFeedItem).height * adView.context.resources.displayMetrics.density).toInt()
        adView.layoutParams = params

        val code = (feedItem as AdsFeedItem).code

        // Баннеры кэшируются по коду блока и размерам контейнера
        val bannerParams: ViewGroup.LayoutParams = adView.layoutParams
        val adCache = (adCacheLazy).value as AdCacheImpl
        // The key joins the code and both sizes as text: for example, "abc" with width 640 and
        // height 300 gives "abc640300".
        val key = code + bannerParams.width + bannerParams.height
        val adBanner = adCache.banners[key] ?: HtmlBannerView(adCache.context).also { banner ->
            banner.layoutParams = ViewGroup.LayoutParams(bannerParams.width, bannerParams.height)
            banner.setBlockCode(code)
            adCache.banners[key] = banner
        }
        try {
            // A cached banner may still sit in another holder's container, so that container is
            // emptied before the banner is added here.
            if (adBanner.parent != null) {
                (adBanner.parent as ViewGroup).removeAllViews()
                (adView as ViewGroup).removeAllViews()
            }
            (adView as ViewGroup).addView(adBanner)
            // The previous job is cancelled, so each holder observes only one banner at a time.
            viewHolder.adJob?.cancel()
            viewHolder.adJob = viewHolder.scope.launch {
                observeBanner(adBanner, viewHolder, code)
            }
        } catch (ex: Exception) {
            CrashReporter.record(AdsViewException("Ошибка добавления баннера в контейнер $code", ex))
            viewHolder.clearAd()
            viewHolder.onAdRemoved.invoke(viewHolder.bindingAdapterPosition)
        }
    }

    fun reattachAd() {
        view?.let {
            onAttachView(it)
        }
    }

    /**
     * Koin lookups such as the ad cache resolve against the global container.
     */
    override fun getKoin(): Koin {
        return NotificationsCellView.getGlobalKoin()
    }
}
