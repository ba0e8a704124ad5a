/*
 * Hosts one ad banner in a RecyclerView row and follows its load state. onBind moves the banner
 * into this frame and starts a main-thread coroutine that switches the placeholder background. On
 * error it logs, clears the frame and removes the row. Size and margins are set in dp when the
 * view is attached, and detaching tears everything down through destroy.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.renritec.adsdk.banner.html.BannerStates
import ru.renritec.adsdk.banner.html.BannerView
import ru.renritec.app.R
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * Height in dp, scaled by screen density on attach.
 */
private const val HEIGHT_DEFAULT = 250

class SearchAdsView @JvmOverloads constructor(
    private val context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val scope = CoroutineScope(Dispatchers.Main)

    private var loadAdsJob: Job? = null

    /**
     * Twelve dp in pixels, for example 24 px at density 2.0.
     */
    private val margin: Int = (12 * context.resources.displayMetrics.density).toInt()

    private var adsHeight: Int = HEIGHT_DEFAULT

    fun getAdsHeight() = adsHeight

    fun setAdsHeight(height: Int) {
        adsHeight = height
    }

    /**
     * For example, height 250 at density 3.0 gives 750 px. The second cast throws if the parent is
     * not a RecyclerView.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = (adsHeight * context.resources.displayMetrics.density).toInt()

        val params2 = (layoutParams as RecyclerView.LayoutParams)
        params2.setMargins(margin, margin, margin, margin)
    }

    /**
     * Cancels the state collector, brings back the placeholder background and drops the banner.
     */
    fun destroy() {
        loadAdsJob?.cancel()
        setBackgroundResource(R.drawable.background_ads)
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * If the banner still has a parent, clearing that parent frees it but also removes the
     * parent's other children. Any failure is logged and the row is removed.
     */
    fun onBind(code: String, banner: BannerView, onItemRemove: () -> Unit) {
        try {
            if (banner.parent != null) {
                (banner.parent as ViewGroup).removeAllViews()
                removeAllViews()
            }
            addView(banner)
            subscribeBannerState(code, banner, onItemRemove)
        } catch (e: Exception) {
            ExceptionLogger.recordException(AdsViewException("Ошибка добавления баннера в контейнер $code", e))
            destroy()
            onItemRemove()
        }
    }

    private fun subscribeBannerState(
        code: String,
        banner: BannerView,
        onItemRemove: () -> Unit
    ) {
        // Cancelling first keeps at most one collector per view across rebinds.
        loadAdsJob?.cancel()
        loadAdsJob = scope.launch {
            // Placeholder background while loading, none once loaded; a failed banner is reported and removed
            banner.state.collect {
                when (it) {
                    BannerStates.LOADING -> setBackgroundResource(R.drawable.background_ads)
                    BannerStates.LOADED -> setBackgroundResource(0)
                    // destroy cancels this same coroutine, so collection stops after the callback.
                    BannerStates.ERROR -> {
                        ExceptionLogger.recordException(AdsLoadException("Ошибка загрузки рекламного баннера $code"))
                        destroy()
                        onItemRemove.invoke()
                    }
                }
            }
        }
    }
}
