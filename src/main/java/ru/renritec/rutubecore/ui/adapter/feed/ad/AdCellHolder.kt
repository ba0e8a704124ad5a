/*
 * Feed cell holder that shows a banner ad: on construction it finds the ad view, sets its block id
 * and flexible size, registers itself for ad events and starts loading at once. Every ad event
 * callback and the image-height override do nothing.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ad

import android.view.View
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class AdCellHolder(
        view: View
) : BaseResourceHolder(view), AdEventListener {
    private lateinit var mAdView: AdView
    private var mAdRequest: AdRequest? = null
    override fun setImageHeight(height: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {}

    override fun onAdLeftApplication() {}

    override fun onAdOpened() {}

    override fun onAdClosed() {}

    init {
        mAdView = view.findViewById(R.id.caAd)
        mAdView.setBlockId("YOUR_AD_BLOCK_ID")
        mAdView.setAdSize(AdSize.flexibleSize())
        // The listener is set before loadAd so any events from this load reach the holder.
        mAdView.setAdEventListener(this)
        mAdRequest = AdRequest.builder().build()
        mAdView.loadAd(mAdRequest)
    }
}
