/*
 * Drives a tabbed feed screen: it picks a tab loader from the feed item it was opened with, fills
 * the header (title, description, subscribers, banners, partner logo, header tabs) from the
 * loader's callbacks and response, and then shows and opens the tabs. For live items it also polls
 * the loaded schedule once a minute to push the current programme title to the video description
 * presenter. Loader callbacks store banners, info and header loaders in fields that the
 * tabs-loaded callback reads later. Product readiness events, subscription state and auth changes
 * update the header after loading, and onDestroy releases every listener, stream and loader it
 * registered.
 */
package ru.renritec.app.ui.fragment.tabs

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import core.feed.click.event.ResourceClickEvent
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.products.ProductsManager
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.app.manager.subscriptions.SubscriptionStateListener
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.LiveFeedItem
import ru.renritec.app.model.feeditems.TabAlterFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.source.FeedSourceLoader2
import ru.renritec.app.network.tab.first.BaseTabLoader
import ru.renritec.app.network.tab.inner.TabsLoaderAlt
import ru.renritec.app.network.tab.inner.TabsLoaderSchedule
import ru.renritec.app.network.tab.main.TabLoader
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.app.ui.fragment.base.LOADING_DATA_STATE
import ru.renritec.app.ui.fragment.video.description.VideoDescriptionPresenter
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

/**
 * Acts as the parent presenter for the feed fragments inside each tab, answering their loader,
 * design and subscription queries and forwarding resource clicks to the root presenter.
 */
@InjectViewState
class TabsFragmentPresenter(
        params: TabsFragmentParams,
        private val parentPresenter: RootPresenter,
        private val videoDescriptionPresenter: VideoDescriptionPresenter?
    ) : MvpPresenter<TabsView>(), SubscriptionStateListener, AuthChangeListener, IFeedFragmentParentPresenter {

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var applicationContext: Context

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var productsManager: ProductsManager

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    /**
     * True only for TabAlterFeedItem; it disables product event listening and the partner logo
     * lookup.
     */
    private var isMainTab = false
    private val tabsLoader: BaseTabLoader

    /**
     * Last position passed to onFragmentBecomeVisible, so the same tab is not asked to load twice
     * in a row.
     */
    private var lastTabNum: Int? = null
    /**
     * Set to the first tab on the first non-empty load unless updateCurrentTabFromSlug chose one
     * earlier; after that, later loads keep it.
     */
    private var currentTab: Tab? = null

    /**
     * Taken from the resource or the feed response; getSubscribeUrl turns null into an empty
     * string.
     */
    private var subscriptionUrl: String? = null
    private var forceToBlack: Boolean = false

    /**
     * Holds the event bus subscription made in setProductCheck and is cleared in onDestroy.
     */
    private var productDisposable: CompositeDisposable? = null
    private var schedulersDisposable: Disposable? = null

    /**
     * Filled by the TabsLoaderAlt banners callback and read by fillHeaderWithImages when the tabs
     * arrive.
     */
    private var bgBanners: List<RtBanner>? = null
    private var avatarUrl: String? = null
    private var bgUrl: String? = null
    /**
     * Header tab to loader map from the loader map callback; its size also decides the market
     * design flag.
     */
    private var tabsHeader: Map<Tab, TabLoader>? = null

    private var relatedTvRequestId: Long? = null
    private var feedResponse: RtFeedResponse? = null
    private var showParams: String? = null

    /**
     * Injection must run first, because the lateinit fields are used throughout the rest of init.
     */
    init {
        (RtApp.component as AppComponent).inject(this)

        val feedItem = params.feedItem
        // Each supported feed item type gets its own loader and initial header; any other type
        // throws, so the presenter cannot exist without a loader.
        when (feedItem) {
            is LiveFeedItem -> {
                // Live items use the schedule loader and start as a main tab with an empty view.
                tabsLoader = TabsLoaderSchedule(context, params.url, networkExecutor, authorizationManager)
                viewState.setAsMainTab()
                viewState.setEmptyView()
            }
            is DefaultFeedItem -> {
                viewState.setTitle(feedItem.resource.authorName)
                viewState.setToolbarTitle(feedItem.resource.authorName)
                if (isAllowRegistration()) {
                    // Subscriber counts are shown only when the root presenter allows
                    // registration.
                    viewState.setSubscribersCount(getSubscribersCount(feedItem.resource))
                } else {
                    viewState.hideSubscribersCount()
                }

                subscriptionUrl = feedItem.resource.subscriptionUrl
                subscriptionManager.addListener(this)

                viewState.setSubscribeButtonVisible(subscriptionUrl != null && isAllowRegistration())

                tabsLoader = TabsLoaderAlt(params.url, networkExecutor, authorizationManager)
            }
            is InlineFeedItem, is DecoratorFeedItem -> {
                val source = feedItem.feedSource
                viewState.setTitle(source?.title ?: "")
                viewState.setToolbarTitle(source?.title ?: "")

                FeedSourceLoader2(
                    RtFeedSource(
                        url = params.url,
                        is_paid = false
                    ),
                    networkExecutor,
                    authorizationManager
                )

                tabsLoader = TabsLoaderAlt(params.url, networkExecutor, authorizationManager)
            }

            is TabAlterFeedItem -> {
                // Nothing is put in the header here; it is filled only from the later response.
                isMainTab = true
                tabsLoader = TabsLoaderAlt(params.url, networkExecutor, authorizationManager)
            }
            else -> throw RuntimeException("Cant handle ${feedItem::class.java.simpleName}")
        }

        // Runs after the type switch so the isMainTab value is final when it is checked.
        setProductCheck()

        viewState.switchTo(LOADING_DATA_STATE.LOADING)

        when (tabsLoader) {
            is TabsLoaderAlt -> {
                // Banner ratios between 1.7 and 1.8 inclusive pass the filter: 1.777 is kept, 1.5
                // and 2.0 are dropped.
                tabsLoader.setBannersCallback { url, banners, avatar ->
                    this.bgUrl = url
                    // Keep only banners with an aspect ratio close to 16:9
                    this.bgBanners = banners?.filter { it.ratio in 1.7..1.8 }
                    this.avatarUrl = avatar
                }

                tabsLoader.setInfoCallback {
                    this.showParams = it
                }

                tabsLoader.setLoaderMapCallback {
                    this.tabsHeader = it
                }
            }
        }

        if (tabsLoader is TabsLoaderSchedule) {
            // Polling starts only once the schedule is available, since getLiveTitle reads its
            // items.
            tabsLoader.setOnScheduleLoaded {
                computeLiveTitle()
            }
        }

        // On a non-empty result the header is filled in order (images, response text, partner
        // logo, header tabs) before the design flag and tabs are shown, so the flag sees the final
        // header map.
        tabsLoader.setOnTabsLoaded { tabs, response ->
            feedResponse = response
            if (!tabs.isNullOrEmpty()) {
                if (currentTab == null) {
                    currentTab = tabs[0]
                }

                // The description for the tabs falls back to the related TV description when the
                // response has none.
                val description =
                    response?.formattedDescription ?: response?.related_tv?.formattedDescription

                fillHeaderWithImages(response?.product)
                fillHeaderWithResponse(response)
                checkProductById(response?.product)
                fillHeaderWithTabs()

                viewState.setIsMarketDesign(isBlack(), (tabsHeader?.size ?: 0) > 0)

                viewState.showTabs(tabs, description)

                viewState.updateTabFonts(false)
                // Safe to force here, because currentTab was set to tabs[0] above if it was still
                // null.
                viewState.openTab(currentTab!!)

                viewState.switchTo(LOADING_DATA_STATE.DATA)
                viewState.setAdapterItemClickListener()
            } else {
                // An empty or null tab list falls back to the video description presenter's
                // fallback when it has one; otherwise the error state is shown.
                if (videoDescriptionPresenter != null && videoDescriptionPresenter.hasFallbackDescription) {
                    videoDescriptionPresenter.toFallbackDescription()
                } else {
                    viewState.switchTo(LOADING_DATA_STATE.ERROR)
                }
            }
        }

        authorizationManager.addAuthListener(this)
    }

    private fun checkProductById(productId: Int?) {
        // Runs at most once per presenter: isLogoAdded blocks repeats, and main tabs never show a
        // logo.
        if (productId != null && !isLogoAdded && !isMainTab) {
            val product = productsManager.getProductById(productId)
            // Uses the first image of type partner_logo; without one, isLogoAdded stays false and
            // a later READY event can retry.
            val logo = product?.media?.images?.firstOrNull { it.type == "partner_logo" }

            logo?.image?.let {
                viewState.updateHeaderLogo(it)

                isLogoAdded = true
            }
        }
    }

    private var lastLiveTitle = ""

    private fun computeLiveTitle() {

        // Emits at once and then every 60 seconds; the title is computed on the computation
        // scheduler and delivered on the main thread.
        schedulersDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .map {
                getLiveTitle()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    videoDescriptionPresenter?.setLiveStreamTitle(it)
                },
                {
                    // An error is only printed, and it ends the polling stream.
                    it.printStackTrace()
                }
            )
    }

    private var isLogoAdded = false

    private fun fillHeaderWithImages(productId: Int?) {
        // A filtered banner list wins; otherwise the single background URL is used, even if it is
        // null.
        if (!bgBanners.isNullOrEmpty()) {
            viewState.updateHeader(bgBanners, avatarUrl)
        } else {
            viewState.updateHeader(bgUrl, avatarUrl)
        }
    }

    private fun fillHeaderWithResponse(response: RtFeedResponse?) {
        if (response == null) return

        // When a related TV response exists, only its fields fill the header and the outer
        // response's fields are ignored.
        if (response.related_tv != null) {
            fillHeaderWithResponse(response.related_tv)
            return
        }

        val title = response.formattedTitle ?: response.name

        if (!title.isNullOrBlank()) {
            viewState.setTitle(title)
        }

        // Once a partner logo is shown, the toolbar title, subscriber count and subscribe button
        // are no longer changed from the response.
        if (!title.isNullOrBlank() && !isLogoAdded) {
            viewState.setToolbarTitle(title)
        }

        val description = response.formattedDescription ?: response.description

        if (!description.isNullOrBlank()) {
            viewState.setDescription(description)
        }

        // The feed subscriber count is preferred over the plain count.
        val subscriberCount = response.feed_subscribers_count ?: response.subscribers_count
        if (subscriberCount != null && !isLogoAdded && isAllowRegistration()) {
            viewState.setSubscribersCount(subscriberCount)
        }

        // If there is no URL or a logo is already shown, the subscribe button is hidden.
        if (response.subscriptionUrl != null && !isLogoAdded) {
            subscriptionUrl = response.subscriptionUrl
            viewState.setSubscribeButtonVisible(subscriptionUrl != null && isAllowRegistration())

            subscriptionManager.addListener(this)
        } else {
            viewState.setSubscribeButtonVisible(false)
        }
    }

    private fun fillHeaderWithTabs() {
        if (tabsHeader.isNullOrEmpty()) return

        viewState.updateHeaderTabs(tabsHeader!!.keys.toList())
    }

    private fun getLiveTitle(): String {
        if (tabsLoader is TabsLoaderSchedule) {
            // The offset is added to both the current time and each bound, so it cancels in the
            // comparison. With start 1000 and stop 1600 seconds, the item counts as live while now
            // lies in 1,000,000 ms up to but not including 1,600,000 ms. A missing start or stop
            // becomes -1000 ms, so an item without a stop never matches. Later matching items
            // override earlier ones, and if none match, the previous title is kept.
            val now = (System.currentTimeMillis() + TimeFormatter.getTimeOffset())
            tabsLoader.getScheduleItems()?.forEach {
                val startMs = ((it.start ?: -1) * 1000) + TimeFormatter.getTimeOffset()
                val stopMs = ((it.stop ?: -1) * 1000) + TimeFormatter.getTimeOffset()
                if (startMs <= now && stopMs > now) {
                    lastLiveTitle = it.title ?: lastLiveTitle
                }
            }
        }

        return lastLiveTitle
    }

    /**
     * Checks the resource's own counts first, then recurses into its nested object until one level
     * has a count; it returns null when none does.
     */
    private fun getSubscribersCount(resourceResult: RtResourceResult): Long? {
        return resourceResult.subscribers_count
            ?: resourceResult.feed_subscribers_count
            ?: resourceResult.`object`?.let { getSubscribersCount(it) }
    }

    private fun isAllowRegistration(): Boolean {
        return parentPresenter.isAllowRegistration()
    }

    private fun setProductCheck() {
        if (isMainTab) return

        // Listens for ProductsManager READY events so the partner logo can be looked up again once
        // products are loaded. Nothing is subscribed if the event bus instance is null.
        EventBus.getInstance()?.let { eventBus ->
            productDisposable = CompositeDisposable()
            productDisposable?.add(
                eventBus.events()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            when (it) {
                                ProductsManager.StateEvent.READY -> {
                                    checkProductById(feedResponse?.product)
                                }
                            }
                        }
                    )
            )
        }
    }

    override fun isBlack(): Boolean {
        return parentPresenter.isBlackDesign()
    }

    override fun analyticsSourceName(): String {
        return "Topbar"
    }

    override fun getHeaderTabLoader(tab: Tab): TabLoader? {
        return tabsHeader?.get(tab)
    }

    /**
     * Tab content loaders come from the main loader, while header tab loaders come from the stored
     * header map.
     */
    override fun getTabLoader(tab: Tab): TabLoader? {
        return tabsLoader.getTabLoader(tab)
    }

    override fun getSubscribeUrl(): String {
        return subscriptionUrl ?: ""
    }

    override fun onFirstPageLoaded(items: List<FeedItem>) {
    }

    /**
     * Only the design flag is refreshed on an auth change; the header tabs flag is not passed
     * here.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        viewState.setIsMarketDesign(isBlack())
    }

    /**
     * Releases everything registered in init and in the callbacks: event and polling streams, a
     * pending related TV request, both listeners and the loader.
     */
    override fun onDestroy() {
        productDisposable?.clear()
        schedulersDisposable?.dispose()

        if (relatedTvRequestId != null) {
            networkExecutor.cancelRequest(relatedTvRequestId!!)
        }

        subscriptionManager.removeListener(this)
        authorizationManager.removeAuthListener(this)

        tabsLoader.destroy()
    }

    fun onFragmentBecomeVisible(position: Int) {
        // The first call always asks, because lastTabNum starts as null.
        if (lastTabNum == null || position != lastTabNum) {
            lastTabNum = position
            viewState.askTabToLoad(position)
        }
    }

    override fun onResourseClick(clickItem: ResourceClickEvent?) {
        parentPresenter.onResourceClick(clickItem)
    }

    fun onSubscribeClick() {
        // An unauthorized user gets the auth dialog instead of a subscription toggle.
        if (authorizationManager.isAuthorized()) {
            subscriptionManager.toggleSubscription(this)
        } else {
            viewState.showAuthDialog()
        }
    }

    /**
     * Called by the subscriptions manager as a registered listener and passed straight to the
     * view.
     */
    override fun setState(state: SubscribableState) {
        viewState.setSubscriptionState(state)
    }

    /**
     * Setting the tab before the first load makes it the opened tab instead of tabs[0].
     */
    fun updateCurrentTabFromSlug(tab: Tab) {
        currentTab = tab
    }
}
