/*
 * A feed cell that shows an ad view and starts loading a single flexible-size ad as soon as the
 * holder is built. Load failure, load, open and leave-app callbacks are forwarded to the presenter
 * as named analytics events; close reports nothing and image height is ignored.
 */
package ru.renritec.app.ui.adapter.feed.ad

import android.view.View
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class AdCellHolder(view: View) : BaseResourceHolder(view), AdEventListener {

    private val mAdView: AdView = view.findViewById(R.id.caAd)
    private val mAdRequest: AdRequest


    /**
     * The safe cast drops the event when presenter is still null or is not an AdCellPresenter, so
     * events that arrive before binding are lost.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        (presenter as? AdCellPresenter)?.onAdEvent("FailedToLoad")
    }

    override fun onAdLoaded() {
        (presenter as? AdCellPresenter)?.onAdEvent("Loaded")
    }

    override fun onAdOpened() {
        (presenter as? AdCellPresenter)?.onAdEvent("Opened")
    }

    override fun onAdClosed() {
    }

    override fun onAdLeftApplication() {
        (presenter as? AdCellPresenter)?.onAdEvent("LeftApplication")
    }

    init {
        mAdView.setBlockId("YOUR_AD_BLOCK_ID")
        mAdView.setAdSize(AdSize.flexibleSize())
        // The listener is set before loadAd so no callback of that load can be missed.
        mAdView.setAdEventListener(this)
        mAdRequest = AdRequest.builder().build()
        mAdView.loadAd(mAdRequest)
    }

    override fun setImageHeight(height: Int) {}
}
