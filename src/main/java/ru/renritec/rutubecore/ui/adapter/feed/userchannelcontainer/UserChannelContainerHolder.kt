package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.content.res.Configuration
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.v_2

import ru.renritec.app.manager.analytics.AnalyticsProvider

import channelcontainer.ContainerResourcesAdapter
import channelcontainer.ScrollStateOwner

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.e_2

import ru.renritec.rutubecore.ui.adapter.feed.container.ContainerView

import feedshows.createFeedShowsScrollListener

import layoutstate.restoreLayoutState
import layoutstate.saveLayoutState

import org.slf4j.helpers.m

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.ui.adapter.feed.container.ContainerPresenter
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter

import screenutils.isLargeScreen

import viewbackground.BackgroundTarget

import viewtarget.ImageViewLoadTarget

class UserChannelContainerHolder(view: View) : BaseResourceHolder(view), ContainerView, ScrollStateOwner, ls.a_2 {
    var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    var moreView: TextView? = null
    var titleImage: ImageView? = null
    var backgroundView: ViewGroup? = null

    var hasImage = false

    var resources: List<*>? = null

    val adapter = ContainerResourcesAdapter()

    val recycledViewPool = lazy(LazyThreadSafetyMode.NONE, c70.c_2(this, 1))

    /**
     * The span count is read once here; onConfigurationChanged installs a new manager for the new
     * count.
     */
    val layoutManager = GridLayoutManager(view.context, getSpanCount(), GridLayoutManager.HORIZONTAL, false)

    val clickListener = kotlin.collections.a_2(this, 8)

    val analyticsManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ky0.e_2(this, 0))

    val analyticsProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ky0.e_2(this, 1))

    companion object {
        const val ZERO = 0

        // One span on small screens, otherwise more spans in landscape
        fun getSpanCount(): Int {
            if (!v_2.z().isLargeScreen()) {
                return 1
            }
            return if (v_2.z().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                3
            } else {
                2
            }
        }
    }

    override fun setupViews() {

        recyclerView = itemView.findViewById(R.id.ccRecycler)
        recyclerView?.apply {
            adapter = this@UserChannelContainerHolder.adapter
            setHasFixedSize(true)
            setRecycledViewPool(recycledViewPool.value as RecyclerView.RecycledViewPool)
            layoutManager = this@UserChannelContainerHolder.layoutManager
            isNestedScrollingEnabled = false
            i(ky0.d_2(this@UserChannelContainerHolder, 0))
        }
        backgroundView = itemView.findViewById(R.id.background)

        titleView = itemView.findViewById(R.id.ccTitle)
        titleView?.setOnClickListener(g30.c_2(1, clickListener))

        titleImage = itemView.findViewById(R.id.imageTitle)
        titleImage?.setOnClickListener(g30.c_2(2, clickListener))

        moreView = itemView.findViewById(R.id.ccMore)
        moreView?.setOnClickListener(g30.c_2(3, clickListener))
    }

    override fun onDestroy() {
        // Iterates over a copy because removeHolder changes the adapter's holder list during the
        // loop.
        for (holder in ArrayList(adapter.holders)) {
            adapter.removeHolder(holder)
            holder.onDestroy()
        }
        super.onDestroy()
    }

    override fun setImageHeight(size: Int) {
        // do nothing
    }

    override fun saveScrollState(): Parcelable? {
        return saveLayoutState(layoutManager)
    }

    override fun restoreScrollState(parcelable: Parcelable?) {
        restoreLayoutState(layoutManager, parcelable)
    }

    override fun setTitle(title: String?) {
        // Clearing hasImage lets a text title show again after an earlier image title on a reused
        // holder.
        hasImage = false
        titleView?.text = title
        updateTitleVisibility()

    }

    fun updateTitleVisibility() {
        titleView?.let { titleView ->
            if (titleView.text.isNotEmpty() && !hasImage) {
                titleImage?.setImageBitmap(null)
            }
            titleView.isVisible = titleView.text.isNotEmpty() && !hasImage
        }
    }

    override fun hideTitle() {
        titleView?.isVisible = false
    }

    override fun setTitleImage(imageUrl: String?) {
        // The flag is set before updating visibility so the text title hides while the image
        // loads.
        hasImage = true
        updateTitleVisibility()
        titleImage?.let { imageView ->
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val target = ImageViewLoadTarget(imageView)
            val imageUrlEntity = imageUrl?.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
            val request = e_2(imageView.context).apply {
                c = imageUrlEntity
                l_2 = CachePolicy.ENABLED
                m = CachePolicy.ENABLED
                e = jc.b_2(6)
                d = target
            }.a()
            imageLoader.enqueue(request)
            m.N(imageView, isBlackDesign())
        }
    }

    override fun setMoreVisible(addClickListener: Boolean) {
        moreView?.isVisible = addClickListener
    }

    override fun setBackgroundImage(imageBackgroundUrl: String?, addMarginDp: Boolean) {
        backgroundView?.let { backgroundView ->
            val imageLoader = SingletonImageLoader.get(backgroundView.context)
            val target = BackgroundTarget(backgroundView)
            val imageUrlEntity = imageBackgroundUrl?.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
            val request = e_2(backgroundView.context).apply {
                c = imageUrlEntity
                l_2 = CachePolicy.ENABLED
                m = CachePolicy.ENABLED
                e = jc.b_2(5)
                d = target
            }.a()
            imageLoader.enqueue(request)
            m.N(backgroundView, isBlackDesign())
            // This bottom padding stays until removeBackground(true) resets it to zero.
            if (addMarginDp) {
                val margin = 32
                backgroundView.setPadding(0, 0, 0, margin)
            }
        }
    }

    override fun setHasMargin(hasMargin: Boolean) {

    }

    override fun setFeedType(feedType: String?) {

    }

    override fun removeBackground(onlyTextBackground: Boolean) {
        backgroundView?.background = null
        if (onlyTextBackground) {
            backgroundView?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Rebuilding the manager lets the span count follow rotation, e.g. 2 in portrait becomes 3 in
     * landscape on a large screen.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        val layoutManager =
            GridLayoutManager(recyclerView?.context, getSpanCount(), GridLayoutManager.HORIZONTAL, false)
        this.recyclerView?.layoutManager = layoutManager
    }

    override fun clearContent() {
        // do nothing
    }

    override fun getKoin(): ks.a_2 {
        return ra.f_2.x()
    }

    override fun onAttach() {
        super.onAttach()
        // Only containers with a non-empty id and a parent presenter get a scroll listener,
        // because the id keys the shared map.
        val container = presenter?.feedItem?.container ?: return
        val key = container.id?.takeIf { it.length > 0 } ?: return
        val inlineRecyclerScrollListeners = presenter?.parentPresenter?.inlineRecyclerScrollListeners ?: return
        // A listener stored for this id is reattached instead of rebuilt, so its state survives
        // rebinding; the return skips creating a new one.
        inlineRecyclerScrollListeners[key]?.let { existingListener ->
            recyclerView?.let { rv ->
                rv.addOnScrollListener(existingListener)
                return
            }
        }
        var scrollListener: RecyclerView.OnScrollListener? = null
        recyclerView?.let { rv ->
            scrollListener = createFeedShowsScrollListener(
                rv,
                key,
                container.name,
                presenter?.index ?: -1,
                null,
                null,
                presenter?.parentPresenter?.getParentScreenSlug(),
                true,
                analyticsManager.value as AnalyticsManager,
                adapter,
                analyticsProvider.value as AnalyticsProvider,
                container.feedType,
                null,
                null,
                container.trackingInfo?.traceId,
                53248,
            )
        }
        // When recyclerView is null, the entry stored for this key is null.
        inlineRecyclerScrollListeners[key] = scrollListener
    }

    override fun onDetach() {
        super.onDetach()
        // The listener is detached but kept in the map, so the next onAttach reuses it.
        val key = presenter?.feedItem?.container?.id ?: return
        presenter?.parentPresenter?.inlineRecyclerScrollListeners?.get(key)?.let { scrollListener ->
            recyclerView?.removeOnScrollListener(scrollListener)
        }
    }

    override fun setupClickListener(view: View) {

    }

    override fun setResources(
        resources: List<*>,
        containerPresenter: FeedPresenter?
    ) {
        this.resources = resources
        // The cast throws if the presenter is a FeedPresenter that is not a ContainerPresenter;
        // null passes through.
        adapter.containerPresenter = containerPresenter as ContainerPresenter?
        adapter.setData(resources, false, false)
    }
}
