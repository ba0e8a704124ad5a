/*
 * A channel header view that inflates a layout holding a background image, title and text lines, a
 * subscribe button, a banner pager with a dot indicator, and a second pager of purchase tabs
 * backed by fragments. initPager stores the banner list, connects ImgPagerAdapter and the
 * TabLayout to the banner pager, and starts an RxJava interval that advances pages while there is
 * more than one banner. onAttachedToWindow restarts that timer, and onDetachedFromWindow disposes
 * it together with the event bus subscription and the listeners. On tablets, showing a background
 * also subscribes to the app event bus, so each ConfigurationChangedEvent checks again whether the
 * background suits the current screen width.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import shared.ui.core.CustomViewStyleables
import shared.ui.core.events.ResourceClickEvent
import ru.renritec.rutubecore.model.events.ConfigurationChangedEvent
import ru.renritec.app.R
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.adapter.tabs.WrappingTabsFragmentPagerAdapter
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.isTablet
import ru.renritec.app.utils.runWithDelay
import ru.renritec.rutubeapi.network.request.feed.RtBanner

class ChanelHeaderLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives a ResourceClickEvent built from a banner target and the window bounds of its page
     * view; it is cleared on detach.
     */
    private var adapterItemClickListener: ((ResourceClickEvent) -> Unit)? = null

    private var imageBg: SimpleImageView? = null
    private var textTitle: TextView? = null
    private var textShowParams: TextView? = null
    private var textDescr: TextView? = null
    private var subscribeButton: SubscribeButton? = null
    private var innerContainer: ConstraintLayout? = null
    private var pager: ViewPager? = null
    /**
     * Declared non-null and assigned in init, so every use below assumes the layout contains the
     * dots_indicator view.
     */
    private var tabLayout: TabLayout
    private var chanPurchaseAdapter: WrappingTabsFragmentPagerAdapter? = null
    private var chanPurchaseViewPager: ViewPager? = null
    private var tabChangeDisposable: Disposable? = null
    /**
     * Assigned only by initPager.
     */
    private lateinit var adapter: PagerAdapter
    /**
     * Shared by ImgPagerAdapter and the tab changer. initPager stores the caller's list by
     * reference, so the adapter reads that same list object.
     */
    private var items: MutableList<RtBanner> = mutableListOf()
    /**
     * Passed to the image loader's design option in setBackgroundImage.
     */
    private var isBlack = false
    /**
     * Becomes true once a background has been shown. hideBackgroundImg and showBackgroundImg do
     * nothing while it is false, so the tablet width rule never reveals an image that was never
     * set.
     */
    private var visibleBg = false
    /**
     * Holds the event bus subscription made by initDisposable; it is cleared and dropped on
     * detach.
     */
    private var busDisposable: CompositeDisposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_chanel_header, this)

        imageBg = findViewById(R.id.chanBackground)
        textTitle = findViewById(R.id.chanTitle)
        textShowParams = findViewById(R.id.chanShowParams)
        textDescr = findViewById(R.id.chanDescription)
        subscribeButton = findViewById(R.id.ftSubscribeInner)
        innerContainer = findViewById(R.id.innerContainer)
        pager = findViewById(R.id.pager)
        tabLayout = findViewById(R.id.dots_indicator)
        chanPurchaseViewPager = findViewById(R.id.chanPurchaseViewPager)

        // Reads attribute index 0 of the styleable as the view's background color, falling back to
        // extra_tnt_premiere_color_bg, and recycles the typed array right after.
        context.obtainStyledAttributes(attrs, CustomViewStyleables.ChanelHeaderLayout, 0, 0).apply {
            setBackgroundColor(
                    getColor(0,
                            ContextCompat.getColor(context, R.color.extra_tnt_premiere_color_bg)))
        }.recycle()
    }

    /**
     * Declared after the init block, so it is initialized after init runs; init does not use it.
     */
    private val _bus = EventBus.instance()


    private fun clearTabChanger() {
        tabChangeDisposable?.dispose()
        tabChangeDisposable = null
    }

    /**
     * Phones return at once. On tablets, both width branches hide the image, so any screenWidthDp
     * of 1024 or more hides it: 1280 and 1100 hide, while 800 shows.
     */
    private fun hadleBackgroundForTablets() {
        if (context.isTablet() == false) {
            return
        }
        context.resources?.configuration?.apply {
            when {
                screenWidthDp >= SCREEN_WIDTH_LARGE_DP -> hideBackgroundImg()
                screenWidthDp >= SCREEN_WIDTH_MEDIUM_DP -> hideBackgroundImg()
                else -> showBackgroundImg()
            }
        }
    }

    private fun hideBackgroundImg() {
        if (!visibleBg) return
        imageBg?.visibility = View.GONE
    }

    /**
     * Walks the TabLayout's first child, which holds the tab views, and each tab view's children,
     * making every TextView invisible so only the dots remain. The casts assume this view
     * hierarchy.
     */
    private fun hideTextForTabs() {
        val tabView = tabLayout.getChildAt(0) as ViewGroup
        for (j in 0 until tabView.childCount) {
            val fontTabView = tabView.getChildAt(j) as ViewGroup
            for (z in 0 until fontTabView.childCount) {
                val child = fontTabView.getChildAt(z)
                if (child is TextView) {
                    child.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Called each time a background is shown. It applies the width rule immediately, then
     * subscribes to bus events on the computation scheduler, delivers them on the main thread, and
     * applies the rule again for each ConfigurationChangedEvent.
     */
    private fun initDisposable() {
        if (context.isTablet() == false) {
            return
        }

        hadleBackgroundForTablets()
        busDisposable = CompositeDisposable()
        busDisposable?.add(
                _bus.events()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it is ConfigurationChangedEvent) {
                                hadleBackgroundForTablets()
                            }
                        }))
    }

    /**
     * The first tick comes after 2 seconds, then one every 8 seconds, on the main thread. Each
     * tick moves to the next page with animation, or jumps back to page 0 without animation after
     * the last page. With 3 banners: 0 to 1, 1 to 2, then 2+1 > 2 so it returns to 0. Errors are
     * only printed.
     */
    private fun initTabChanger() {
        tabChangeDisposable = Observable.interval(2, 8, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val currentItem = pager?.currentItem
                    if (currentItem != null) {
                        when {
                            currentItem + 1 > items.size - 1 -> pager?.setCurrentItem(0, false)
                            else -> pager?.setCurrentItem(currentItem + 1, true)
                        }
                    }
                }, { it.printStackTrace() })
    }

    private fun showBackgroundImg() {
        if (!visibleBg) return
        imageBg?.visibility = View.VISIBLE
    }

    /**
     * Builds one ChanelAlterHeaderImageLayout page per banner, reading the outer items list
     * directly.
     */
    inner class ImgPagerAdapter(val context: Context) : PagerAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        /**
         * Sets the picture and the first label as age info when position lies within items. The
         * page view is added to the container and returned as its own key, which is what
         * isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = ChanelAlterHeaderImageLayout(context).apply {
                if (items != null && items.size - 1 >= position) {
                    items[position]?.target?.let { target ->
                        runWithDelay {
                            adapterItemClickListener?.invoke(ResourceClickEvent(target, rectOfView(this)))
                        }
                    }
                    items[position]?.picture?.apply {
                        setBackgroundImage(this)
                    }

                    setAgeInfo(items[position]?.labels?.getOrNull(0))
                }
            }
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Returns the banner's picture as the page title, which setupWithViewPager uses as tab
         * text; hideTextForTabs later hides that text.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return items[position]?.picture ?: null
        }

        /**
         * Gives bounds in window coordinates. For example, location (10, 200) and size 300x170
         * give Rect(10, 200, 310, 370).
         */
        protected fun rectOfView(view: View) = Rect().also {
            val viewLocation = IntArray(2)
            view.getLocationInWindow(viewLocation)
            it.set(viewLocation[0], viewLocation[1], viewLocation[0] + view.width, viewLocation[1] + view.height)
        }
    }

    /**
     * Any running timer is disposed first, and a new one starts only when there is more than one
     * banner, so attaching again never leaves two intervals running.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (tabChangeDisposable != null) {
            clearTabChanger()
        }

        if (tabChangeDisposable == null && items.size > 1) {
            initTabChanger()
        }
    }

    /**
     * Calls onBecomeVisible on the fragment at position if it is a FeedFragment, then switches the
     * purchase pager to that position without animation if it is not already current. It does
     * nothing until setHeaderPurchaseTabs has created the adapter.
     */
    fun askHeaderPurchaseTabToLoad(position: Int) {
        chanPurchaseAdapter?.apply {
            getActiveFragment(chanPurchaseViewPager!!, position)
                    ?.apply {
                        if (this is FeedFragment) {
                            this.onBecomeVisible()
                        }
                    }

            if (chanPurchaseViewPager!!.currentItem != position) {
                chanPurchaseViewPager!!.setCurrentItem(position, false)
            }
        }
    }

    /**
     * The adapter must be set before setupWithViewPager so that tabs are created, and
     * hideTextForTabs must run after that so the tab views exist. The indicator is hidden when
     * there are zero or one banners.
     */
    fun initPager(items: MutableList<RtBanner>, isBlack: Boolean) {
        this.items = items
        this.isBlack = isBlack

        adapter = ImgPagerAdapter(context)
        pager?.adapter = adapter
        tabLayout.setupWithViewPager(pager)
        pager?.adapter?.notifyDataSetChanged()
        // Marks the background visible before initDisposable, so the tablet width rule can then
        // hide it.
        imageBg?.apply {
            visibility = View.VISIBLE
            visibleBg = true

            initDisposable()

            setAspectRatio(0.56f)
        }
        pager?.visibility = View.VISIBLE
        tabLayout.visibility = View.VISIBLE

        hideTextForTabs()

        if (items.isNotEmpty()) {
            pager?.setCurrentItem(0)
        }

        if (items.size > 1) {
            initTabChanger()
        }

        if (items.size <= 1) {
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only records the design flag; it does no pager setup.
     */
    fun initPager(isBlack: Boolean) {
        this.isBlack = isBlack
    }

    /**
     * Releases the subscribe listener, the timer, the bus subscription and the item listener
     * before the superclass detach.
     */
    override fun onDetachedFromWindow() {
        subscribeButton?.setClickListener(null)
        clearTabChanger()
        adapterItemClickListener = null

        busDisposable?.apply {
            clear()
        }
        busDisposable = null

        super.onDetachedFromWindow()
    }

    fun openHeaderPurchaseTab(position: Int) {
        askHeaderPurchaseTabToLoad(position)
    }

    fun setAdapterItemClickListener(listener: ((ResourceClickEvent) -> Unit)?) {
        adapterItemClickListener = listener
    }

    fun setAvatarImage(url: String) {
    }

    fun setAvatarResource(resourceId: Int) {
    }

    /**
     * Marks the background visible and applies the tablet width rule again, which may hide it
     * immediately, then loads the URL at size L with center crop.
     */
    fun setBackgroundImage(url: String) {
        this.imageBg?.let {
            it.visibility = View.VISIBLE
            visibleBg = true

            initDisposable()
            RtPicasso.with(it.context).load(url, RtPicasso.ImgSize.L).cropMode(RtPicasso.CropMode.CENTER_CROP).design(isBlack)
                    .into(it)
        }
    }

    fun setDescriptionText(text: String) {
        textDescr?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    /**
     * Does nothing for false. A null context at any `?: return` ends the whole method, skipping
     * the remaining views.
     */
    fun setIsMarketDesign(isMarket: Boolean) {
        if (!isMarket) return
        textTitle?.apply {
            setTextColor(ContextCompat.getColor(context ?: return, R.color.white))
        }
        textShowParams?.apply {
            setTextColor(ContextCompat.getColor(context ?: return, R.color.market_sub_title))
        }
        textDescr?.apply {
            setTextColor(ContextCompat.getColor(context ?: return, R.color.market_sub_title))
        }
        subscribeButton?.apply {
            context?.let {
                alternateTypeFace(ResourcesCompat.getFont(it, R.font.rubik_font_family))
                updateBackgroundDrawable(R.drawable.bg_list_button)
            }
        }
    }

    fun setShowParamsText(text: String) {
        textShowParams?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    fun setSubscribeButtonVisible(isVisible: Boolean) {
        subscribeButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubscriptionClickListener(listener: (() -> Unit)?) {
        subscribeButton.apply {
            this?.setClickListener(listener)
        }
    }

    fun setSubscriptionState(state: SubscribableState) {
        subscribeButton?.setSubscriptionState(state)
    }

    /**
     * Empty tabs change nothing. The background is hidden only when there are no banners, the text
     * block and subscribe button are hidden, and up to 3 offscreen pages are kept. The page
     * transformer sets alpha to 1 - |position|, so 0 gives 1, 0.5 gives 0.5 and ±1 gives 0.
     */
    fun setHeaderPurchaseTabs(tabs: List<Tab>, fm: FragmentManager) {
        if (tabs.isEmpty()) return

        if (items.isEmpty()) {
            imageBg?.visibility = View.GONE
        }

        textTitle?.visibility = View.GONE
        textShowParams?.visibility = View.GONE
        textDescr?.visibility = View.GONE
        subscribeButton?.visibility = View.GONE

        chanPurchaseViewPager?.setOffscreenPageLimit(3)
        chanPurchaseViewPager?.visibility = View.VISIBLE

        // Builds a WrappingTabsFragmentPagerAdapter from the tabs and the given FragmentManager.
        chanPurchaseAdapter = WrappingTabsFragmentPagerAdapter(context!!, fm, tabs, null, true, true)
        chanPurchaseViewPager?.adapter = chanPurchaseAdapter

        (chanPurchaseViewPager as? WrappingViewPager)?.apply {
            // The 300 duration applies only when the purchase pager is a WrappingViewPager.
            setAnimationDuration(300)
        }
        // fade pages in and out while switching
        chanPurchaseViewPager?.setPageTransformer(false) { page, position ->
            page.alpha = 1f - abs(position)
        }
        chanPurchaseViewPager?.setCurrentItem(0)
    }

    fun setTitleText(text: String) {
        textTitle?.setText(text)
    }

    fun setTitleVisible(isVisible: Boolean) {
        textTitle?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Widths in dp, compared with configuration.screenWidthDp.
     */
    companion object {
        private const val SCREEN_WIDTH_LARGE_DP = 1280
        private const val SCREEN_WIDTH_MEDIUM_DP = 1024
    }
}
