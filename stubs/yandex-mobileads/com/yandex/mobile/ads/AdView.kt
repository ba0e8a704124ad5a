// Stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: a banner view that serves no ad.
package com.yandex.mobile.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var blockId: String? = null
    private var adSize: AdSize? = null
    private var adEventListener: AdEventListener? = null

    fun setBlockId(blockId: String?) {
        this.blockId = blockId
    }

    fun setAdSize(adSize: AdSize?) {
        this.adSize = adSize
    }

    fun setAdEventListener(listener: AdEventListener?) {
        adEventListener = listener
    }

    /** No ad network is reached: every request ends with [AdRequestError.Code.NO_FILL]. */
    fun loadAd(adRequest: AdRequest?) {
        adEventListener?.onAdFailedToLoad(AdRequestError(AdRequestError.Code.NO_FILL, "Ad request completed successfully, but there are no ads available."))
    }
}
