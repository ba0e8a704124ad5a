/*
 * Hosts one feed ad, gives it margins, and owns the coroutine scope and job in which its presenter
 * observes the banner. Clearing cancels that job, restores the placeholder background and drops
 * the banner view. A configuration change clears the cell and asks the presenter to attach the ad
 * again, and destroying the holder also clears it.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ads

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import configchange.ConfigurationChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class AdsViewHolder(view: View) : BaseResourceHolder(view), AdsView, ConfigurationChangeListener {

    /**
     * Called with the adapter position when the banner cannot be shown; it does nothing until the
     * adapter sets it.
     */
    var onAdRemoved: (Int) -> Unit = { }
    var adJob: Job? = null
    val scope = CoroutineScope(Dispatchers.Main)
    val adView: View = view

    init {
        // Отступы вокруг баннера
        val verticalMargin = (16 * view.context.resources.displayMetrics.density).toInt()
        val horizontalMargin = (6 * view.context.resources.displayMetrics.density).toInt()
        when (val params: ViewGroup.LayoutParams = view.layoutParams) {
            is RecyclerView.LayoutParams -> {
                params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
            }
            is FrameLayout.LayoutParams -> {
                params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
            }
        }

    }

    fun clearAd() {
        adJob?.cancel()
        adView.setBackgroundResource(R.drawable.background_ads)
        (adView as ViewGroup).removeAllViews()
    }


    /**
     * The cell is cleared first, so the reattached banner goes into an empty container.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        clearAd()
        (presenter as AdsPresenter).reattachAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearAd()
    }

    companion object {
        const val ADS_VIEW_TYPE = 0
    }
}
