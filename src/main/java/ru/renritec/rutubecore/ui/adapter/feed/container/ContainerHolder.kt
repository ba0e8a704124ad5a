package ru.renritec.rutubecore.ui.adapter.feed.container

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.os.Parcelable
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backgroundtarget.ViewBackgroundTarget
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import extensions.restoreScrollState
import extensions.saveScrollState
import extensions.spannedByHtml
import imagetarget.SimpleImageViewTarget
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.slf4j.helpers.m
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.shared.analytics.listtracker.ListTracker
import ru.renritec.app.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.FeedVirtualView
import ru.renritec.rutubecore.ui.listeners.recycler.FeedScrollListener
import ru.renritec.rutubecore.ui.listeners.recycler.ViewType
import statistics.StatisticProvider
import tracking.createScrollTracker

class ContainerHolder(view: View) : BaseResourceHolder(view),
    ContainerView,
    KoinComponent {

    /**
     * Resolved from Koin on first use in init. NONE skips locking because only construction
     * touches it.
     */
    private val recycledPoolLazy: RecyclerView.RecycledViewPool by lazy(
        LazyThreadSafetyMode.NONE,
    ) {
        get<RecyclerView.RecycledViewPool>()
    }

    val recyclerView: RecyclerView = view.findViewById(R.id.ccRecycler)
    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    val titleView: TextView = view.findViewById(R.id.ccTitle)
    val moreView: TextView = view.findViewById(R.id.ccMore)
    val disclaimerView: TextView? = view.findViewById(R.id.ccDisclaimer)
    val imageView: ImageView = view.findViewById(R.id.imageTitle)
    val backgroundView: ViewGroup = view.findViewById(R.id.background)
    val adapter = FeedAdapter(
        null,
        null,
        null
    )

    /**
     * True while an image stands in for the text title; updateTitleVisibility reads it.
     */
    private var imageShown = false

    private val analyticsLazy: AnalyticsManager by inject()
    private val statsLazy: StatisticProvider by inject()
    private val listTrackerLazy: ListTracker by inject()

    init {
        // Taps on the image, the more label and the title all lead to the same onMoreClicked call.
        val onClickListener = View.OnClickListener {
            (presenter as? ContainerPresenter)?.onMoreClicked()
        }
        recyclerView.adapter = adapter
        // The horizontal row keeps its size when the items change and stays out of the parent's
        // nested scrolling.
        recyclerView.setHasFixedSize(true)
        recyclerView.setRecycledViewPool(recycledPoolLazy)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.i(ContainerItemListener(this))
        imageView.setOnClickListener(onClickListener)
        moreView.setOnClickListener(onClickListener)
        titleView.setOnClickListener(onClickListener)
    }

    /**
     * Scroll trackers are cached per section id in the parent presenter. A rebound row reattaches
     * the same listener object instead of building a new one.
     */
    override fun onAttach() {
        super.onAttach()
        val presenter = this.presenter ?: return
        val item = presenter.feedItem?.section ?: return
        // Sections with a missing or empty id get no tracking.
        val id = item.sectionId?.takeIf {
            it.isNotEmpty()
        } ?: return
        val parentPresenter = this.presenter
            ?.parentPresenter
            ?: return
        val map = parentPresenter.inlineRecyclerScrollListeners ?: return
        val listener = map[item.sectionId]
        if (listener != null) {
            recyclerView.addOnScrollListener(listener)
        } else {
            // Falls back to -1 when the presenter has no index.
            val index = this.presenter?.index ?: -1
            // The tracker is stored under the checked non-empty id, so the next attach of this
            // section finds it in the map.
            map[id] = recyclerView.createScrollTracker(
                id = id,
                inlineId = item.inlineId,
                itemIndex = index,
                absoluteIndex = null,
                scriptValue = null,
                initialAdapterSlug = this.presenter
                    ?.parentPresenter
                    ?.getParentScreenSlug(),
                isContainer = true,
                analyticsManager = analyticsLazy,
                adapter = adapter,
                statisticProvider = statsLazy,
                segmentKey = item.segmentKey,
                trackingSource = null,
                listTracker = listTrackerLazy,
                channelId = item.sourceChannel?.channelId
            )
        }
    }

    /**
     * Removes only the listener; it stays in the map for the next attach.
     */
    override fun onDetach() {
        super.onDetach()
        val id = presenter
            ?.feedItem
            ?.section
            ?.sectionId
            ?: return
        val parentPresenter = presenter
            ?.parentPresenter
            ?: return
        val map = parentPresenter.inlineRecyclerScrollListeners ?: return
        val listener = map[id]
        if (listener != null) {
            recyclerView.removeOnScrollListener(listener)
        }
    }

    /**
     * Releases the nested adapter before the base teardown runs.
     */
    override fun onDestroy() {
        adapter.release()
        super.onDestroy()
    }

    override fun setTitle(title: String?) {
        // A text title clears the image-title flag, so the text can show again.
        imageShown = false
        titleView.text = title
        updateTitleVisibility()
    }

    override fun setImage(image: String) {
        // The flag is set before updateTitleVisibility, so the text title hides while the image is
        // shown.
        imageShown = true
        updateTitleVisibility()
        m.N(imageView, isBlackDesign)
        val imageLoader = SingletonImageLoader.get(imageView.context)
        val target = SimpleImageViewTarget(imageView)
        val url = image.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .listener(object : ImageRequest.Listener {})
            .target(target)
            .build()
        imageLoader.enqueue(request)
    }

    override fun setShowMore(isShow: Boolean) {
        // The title responds to taps only while "more" is offered.
        titleView.isClickable = isShow
        moreView.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setupClickListener(view: View) {
        // stub impl
    }

    override fun setBackgroundImage(image: String, isAlert: Boolean) {
        m.N(backgroundView, isBlackDesign)
        val imageLoader = SingletonImageLoader.get(backgroundView.context)
        val target = ViewBackgroundTarget(backgroundView)
        val url = image.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
        val request = ImageRequest.Builder(backgroundView.context)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .listener(object : ImageRequest.Listener {})
            .target(target)
            .build()
        imageLoader.enqueue(request)
        // Alert backgrounds get 32 px of bottom padding; clearBackground resets it to 0 for alert
        // content.
        if (isAlert) {
            backgroundView.setPadding(0, 0, 0, 32)
        }
    }

    override fun setDisclaimerVisible(isVisible: Boolean) {
        // The disclaimer view is optional in the layout; without it, this method and
        // setDisclaimerText do nothing.
        disclaimerView ?: return
        disclaimerView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun clearBackground(isAlertContent: Boolean) {
        backgroundView.background = null
        if (isAlertContent) {
            backgroundView.setPadding(0, 0, 0, 0)
        }
    }

    override fun setImageHeight(height: Int) {
        // Stub impl
    }

    override fun setDisclaimerText() {
        disclaimerView ?: return
        val text = backgroundView.context.getString(R.string.ralratix_disclaimer)
        val spanned = text.spannedByHtml()
        // If the HTML result is not Spannable, the disclaimer is left as it was.
        val spannable = spanned as? Spannable ?: return
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Each URLSpan is swapped for a DisclaimerUrlSpan over the same range with the same flags.
        // The link target stays; only its look changes.
        spans.forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            spannable.removeSpan(span)
            val span2 = DisclaimerUrlSpan(this, span.url)
            spannable.setSpan(
                span2,
                start,
                end,
                flags
            )
        }
        // Without LinkMovementMethod, the spans would not respond to taps inside the TextView.
        disclaimerView.movementMethod = LinkMovementMethod.getInstance()
        disclaimerView.text = spannable
    }

    override fun setResources(
        items: List<*>,
        virtualView: FeedVirtualView?
    ) {
        adapter.virtualView = virtualView
        adapter.setData(items, false, false)
    }

    override fun saveState(): Parcelable? {
        return layoutManager.saveScrollState()
    }

    override fun restoreState(state: Parcelable?) {
        layoutManager.restoreScrollState(state)
    }

    /**
     * Each call adds a new FeedScrollListener alongside any listeners already attached.
     */
    override fun addScrollListener(id: String?) {
        (presenter as? ContainerPresenter)?.let { presenter ->
            val layoutManager = recyclerView.layoutManager
            val resourceType = presenter.feedItem.section?.sectionId?.let {
                // Only section ids containing this substring are tagged CUSTOM_INSTALLER_APP; all
                // others pass null.
                when {
                    it.contains("5989") -> ViewType.CUSTOM_INSTALLER_APP
                    else -> null
                }
            }
            // init always sets a layout manager, so after construction this check passes.
            if (layoutManager != null) {
                recyclerView.addOnScrollListener(FeedScrollListener(adapter, recyclerView, resourceType))
            }
        }
    }

    override fun hideTitle() {
        titleView.visibility = View.GONE
    }

    fun updateTitleVisibility() {
        // The title is hidden when its text is empty or an image title is showing.
        val isHide = titleView.text.isEmpty() || imageShown
        if (isHide) {
            hideTitle()
        } else {
            titleView.visibility = View.VISIBLE
            // Showing the text title also clears any image-title bitmap.
            imageView.setImageBitmap(null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
