/*
 * Shows a list of banners as pages of a ViewPager, with a TabLayout as the page indicator, and
 * moves to the next page on a timer. bindBanners stores the list in a field that the inner pager
 * adapter reads for its page count and page content, then builds the adapter and tabs and restarts
 * the timer job. The timer runs in a coroutine scope that is resolved once, lazily, and reused by
 * later binds. release stops the timer and drops the click listener.
 */
package ru.renritec.rutubecore.ui.adapter.feed.branding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.core.utils.setClickListener
import ru.renritec.mainbottomsheet.submenu.h_2
import ru.renritec.multiplatform.core.utils.coroutines.timer.timerFlow
import ru.renritec.player.main.ui.mode.L_2
import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.BannerView

class BrandingCellViewHolder(itemView: View) : BaseResourceHolder(itemView), BrandingCellView,
    R4.a_2 {

    private val viewPager: ViewPager? = itemView.findViewById(R.id.pager)
    private val tabLayout: TabLayout = itemView.findViewById(R.id.tab_view_pager_indicator)
    /**
     * Read by BannerPagerAdapter on every call; a null entry still produces a page, just an empty
     * BannerView.
     */
    private var banners: List<RtBanner?> = arrayListOf()
    var clickListener: L_2? = null

    private var tabChangeJob: Job? = null
    /**
     * Resolved on the first timer launch only; every later bind launches into the same scope, so
     * old jobs keep running until cancelled.
     */
    private val scope: Lazy<CoroutineScope> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from the component's own scope when it has one, else from the root scope
        val component: Any = this
        (if (component is R4.b_2) component.scope else R4.a_2.a_3.a().a.d)
            .a(CoroutineScope::class, null, null)
    }

    override fun getKoin(): Q4.a_2 = R4.a_2.a_3.a()


    override fun bindBanners(data: List<RtBanner?>) {
        // Must be set before the adapter is attached, because getCount reads this field.
        banners = data
        viewPager!!.adapter = BannerPagerAdapter(viewPager.context)
        // The tabs take their titles from getPageTitle, which returns each banner's picture
        // string.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter?.notifyDataSetChanged()
        // Child 0 of the TabLayout holds the tab views; their TextViews are made INVISIBLE so the
        // picture strings never show, while the tabs keep their layout space as indicator dots.
        val tabsView = tabLayout.getChildAt(0) as ViewGroup
        for (tab in 0 until tabsView.childCount) {
            val tabView = tabsView.getChildAt(tab) as ViewGroup
            for (tabChild in 0 until tabView.childCount) {
                tabView.getChildAt(tabChild).takeIf { it is TextView }
                    ?.let {
                        (it as TextView).visibility = View.INVISIBLE
                    }
            }
        }
        setupClickListener(itemView)

        if (data.isNotEmpty()) {
            viewPager.currentItem = DEFAULT_INDEX
        }

        // Cancelling first keeps a rebind from leaving two timers that both advance the same
        // pager.
        tabChangeJob?.cancel()
        tabChangeJob = timerFlow(
            8.toDuration(DurationUnit.SECONDS),
            2.toDuration(DurationUnit.SECONDS)
        ).onEach {
            viewPager?.let { viewPager ->
                val i = viewPager.currentItem + 1
                // Wraps to the first page: with 3 banners, current item 2 gives i = 3 > 2, so
                // position 0. With an empty list, size - 1 is -1, so position is always 0.
                val position = if (i > banners.size - 1) 0 else i
                // The second argument is false only when wrapping back to page 0.
                viewPager.v(position, position != 0)
            }
        }.launchIn(scope.value)
    }

    override fun setImageHeight(height: Int) {
    }

    override fun setupClickListener(view: View) {
        clickListener = L_2(this, 1)
    }

    override fun release() {
        // Only stops the job; the lazily resolved scope itself is left as it is.
        tabChangeJob?.cancel()
        clickListener = null
    }

    private inner class BannerPagerAdapter(private val context: Context) : b3.a_2() {

        override fun getCount(): Int {
            return banners.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val childView = BannerView(context)

            // Positions past the end of the list get a blank BannerView, which is still added to
            // the container.
            if (banners.size - 1 >= position) {
                val target = banners[position]?.target
                if (target != null) {
                    childView.setClickListener(
                        h_2(
                            this,
                            childView,
                            target,
                            this@BrandingCellViewHolder
                        )
                    )
                }

                val imageUrl = banners[position]?.picture
                if (imageUrl != null) {
                    childView.setBackgroundImage(imageUrl)
                }

                // Only the first label is used; a missing one passes null through to setAgeInfo.
                val ageRestriction = banners[position]?.labels?.getOrNull(0)
                childView.setAgeInfo(ageRestriction)

            }

            container.addView(childView)
            return childView
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The page object is the view itself, matching isViewFromObject's identity check.
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return banners[position]?.picture
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
