/*
 * Runs a tabbed feed screen: a toolbar, a collapsible market header holding a channel header, a
 * view pager of feed pages and an error stub, switched among loading, data and error states by a
 * view switcher. bindViews, run from onViewCreated, finds the views, binds the toolbar buttons and
 * inflates the tabs stub; it must run before the other view methods, because most view fields are
 * lateinit. The presenter then drives the screen through the view interface. showTabs fills the
 * tabs and visibleTabs lists that both openTab methods index into, and switchTo also starts and
 * stops the loading and content performance traces. Subclasses supply the tabs layout and the
 * pager adapter.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.showcase.data.model.feed.RtFeedSource
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import ru.allevex.mobile.viewcomponents.button.KubButtonIcon
import ru.allevex.mobile.viewcomponents.loader.KubLoader
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.view.ChannelHeaderLayout
import ru.renritec.rutubecore.ui.view.SubscribeButton
import ru.renritec.uikit.stub.RenritecStubView
import ru.renritec.uikit.view.container.DisplayLimitedContainer
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException.ClientException as BadRequestException
import unnamed.BuildFlavor
import unnamed.BuildFlavorProvider
import unnamed.ButtonColor
import unnamed.ButtonIconConfig
import unnamed.ButtonIntent
import unnamed.ButtonSize
import unnamed.ConfirmationDialog
import unnamed.CoreTabsView
import unnamed.DrawableIcon
import unnamed.CrashLogger as ErrorLogger
import tabsui.ErrorStubType as ErrorType
import unnamed.FragmentScopes
import unnamed.LoaderParams
import unnamed.LoaderSize
import unnamed.LoaderStyle
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException.NetworkException as NoConnectionException
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException.ServerException as ServerErrorException
import ru.renritec.rutubecore.utils.share
import ru.renritec.uikit.main.viewswitcher.ViewSwitcher as StateViewSwitcher
import unnamed.StubAction
import unnamed.StubState
import unnamed.SubscriptionBellPopup
import unnamed.SubscriptionState
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import unnamed.TabComparator
import ru.renritec.rutubecore.model.tab.Tab as TabInfo
import unnamed.TabsAction
import unnamed.TabsAppBarOffsetListener
import unnamed.TabsCallback
import ru.renritec.performanceanalytics.TabsContentTrace
import unnamed.TabsLazyInitializer
import unnamed.TabsListenerFactory
import ru.renritec.performanceanalytics.TabsLoadingTrace
import unnamed.TabsPageChangeListener
import unnamed.TabsScrollHost
import unnamed.TabsStubInflateListener
import unnamed.TabsTabSelectedListener
import tabsui.TabsScreenState as ViewState
import ru.renritec.app.ui.view.CoilFailureListener
import tabspager.BaseTabsPagerAdapter

// The feed pages find their parent presenter through IFeedFragmentParent (their Moxy binder).
abstract class CoreTabsFragment : BaseFullFragment(), CoreTabsView, TabsView, TabsScrollHost,
    ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent {
    /**
     * These toolbar views are nullable and every use goes through a safe call, so a layout that
     * lacks one only skips the steps that touch it.
     */
    private var titleContainer: ConstraintLayout? = null
    private var iconContainer: ConstraintLayout? = null
    private var toolbarLogo: ImageView? = null
    private var toolbarBadge: ImageView? = null
    private var searchButton: KubButtonIcon? = null
    private var filterButton: KubButtonIcon? = null
    private var shareButton: KubButtonIcon? = null
    private var notificationBadge: TextView? = null

    private var channelHeader: ChannelHeaderLayout? = null

    /**
     * bindViews does not assign this; while it is null, the tab-strip steps in showTabs,
     * setTabContentLayer and onDestroyView are skipped.
     */
    var tabLayout: TabLayout? = null

    /**
     * Created at the end of bindViews; calling switchTo before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewSwitcher: StateViewSwitcher<ViewState>

    private lateinit var ftToolbar: Toolbar

    /**
     * Kept so that onDestroyView removes exactly the listeners that setTabContentLayer added.
     */
    private var tabSelectedListener: TabsTabSelectedListener? = null
    private var pageChangeListener: TabsPageChangeListener? = null

    private lateinit var ftProgress: KubLoader
    lateinit var ftViewPager: ViewPager
    private lateinit var ftMarketHeader: AppBarLayout
    lateinit var ftMarketHeaderContainer: CollapsingToolbarLayout
    lateinit var ftTabsViewStub: ViewStub
    private lateinit var ftStubContainer: DisplayLimitedContainer
    lateinit var ftStubView: RenritecStubView
    lateinit var ftBack: KubButtonIcon
    private var moreButton: KubButtonIcon? = null
    private var subscribeButton: SubscribeButton? = null
    private var toolbarTitle: TextView? = null
    private var toolbarSubtitle: TextView? = null
    private var toolbarLabel: TextView? = null
    private var headerLogo: ImageView? = null
    var profileBtn: ImageView? = null

    /**
     * Must be set before isMainRootTab, isMainTab or any presenter-backed callback is used,
     * because each reads it directly.
     */
    override lateinit var presenter: TabsFragmentPresenter

    var pagerAdapter: BaseTabsPagerAdapter? = null

    val isMainRootTab: Boolean
        get() = presenter.isMainRootTab()

    val isMainTab: Boolean
        get() = presenter.isMainTab()

    /**
     * Resolved again on every read. A TabsFragmentParams payload is used as is. A
     * TabsFragmentPayload is wrapped with a feed item whose source id is OWN_CUSTOM_TAB_ID only
     * when screenArgs.url equals "Own_screen_url", and null for any other url. With neither
     * payload the read throws IllegalStateException.
     */
    val params: TabsFragmentParams
        get() = arguments?.getSerializable("PAYLOAD") as? TabsFragmentParams
            // A main tab's payload (MainNavController) names only its screen; the own tab's item is the own custom tab's.
            ?: (arguments?.getSerializable("PAYLOAD") as? TabsFragmentPayload)?.let { p -> TabsFragmentParams(p.screenArgs,
                DecoratorFeedItem(RtFeedSource(id = RtFeedTab.OWN_CUSTOM_TAB_ID.toInt().takeIf { p.screenArgs.url == "Own_screen_url" }), CellStyle.UNDEFINED)) }
            ?: throw IllegalStateException("Params is not TabsFragmentParams")

    /**
     * Built on first use, which is the first switchTo call into ordinal 0 or 3. The SYNCHRONIZED
     * mode ensures one instance even if two threads reach it at once.
     */
    private val performanceTracker: PerformanceManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TabsLazyInitializer(this, 0)
    )

    /**
     * When tabsEnabled is true, tabs holds every tab in sorted order, including hidden ones, and
     * matches the tab strip. visibleTabs holds only the non-hidden tabs and matches the pager
     * pages. For example, with tabs [A, B hidden, C], visibleTabs is [A, C], so pager page 1 is C,
     * which sits at strip position 2.
     */
    private var tabs: List<TabInfo> = ArrayList()
    private var visibleTabs: List<TabInfo> = ArrayList()
    /**
     * One factory builds both this fragment-lifetime page listener and the per-view listeners in
     * setTabContentLayer.
     */
    private val pageChangeListenerHolder: TabsListenerFactory = TabsListenerFactory(8)

    /**
     * Created with the fragment instance rather than per view, so the same object is removed in
     * onDestroyView after every view.
     */
    private val viewPagerListener: TabsPageChangeListener =
        pageChangeListenerHolder.createPageChangeListener(TabsCallback(this, 4))

    /**
     * One shared instance, so that every registration on the market header refers to the same
     * listener object.
     */
    private val appBarOffsetListener: TabsAppBarOffsetListener = TabsAppBarOffsetListener(this)

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, TabsLazyInitializer(this, 1))
        // Runs at construction, before the fragment has any view or arguments in use.
        FragmentScopes.attach(this)
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, TabsLazyInitializer(this, 2))
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, TabsLazyInitializer(this, 3))
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, TabsLazyInitializer(this, 4))
    }

    /**
     * Evaluated on its first read, in showTabs or setTabContentLayer, and cached for the instance.
     * It chooses between a hand-built tab strip and setupWithViewPager.
     */
    private val tabsEnabled: Boolean by lazy { TabsAction(this, 13).invoke() as Boolean }

    init {
        lazy(LazyThreadSafetyMode.NONE, TabsAction(this, 14))
    }

    /**
     * Starts true and only setAsMainTab clears it. Once it is false, switchTo no longer shows the
     * back button.
     */
    private var showBackButton: Boolean = true

    /**
     * Layout resource that bindViews inflates into ftTabsViewStub while the stub is still in the
     * hierarchy.
     */
    abstract val mTabsLayout: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131624119, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * Removes the pager and tab listeners first, so the old views stop calling back into a
     * fragment that outlives them.
     */
    override fun onDestroyView() {
        tabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        pageChangeListener?.let { ftViewPager.removeOnPageChangeListener(it) }
        ftViewPager.removeOnPageChangeListener(viewPagerListener)
        super.onDestroyView()
    }

    override fun onRetry() {
        presenter.refreshData() // the lost call: reload the tabs
    }

    /**
     * Picks the stub by exception class: server errors, client errors and other throwables go to
     * showError, while a network failure builds an offline stub here, with a visible retry action
     * button. Every branch ends in the error state.
     */
    override fun onError(e: Throwable) {
        if (e is ServerErrorException) {
            showError(ErrorType.SERVER_ERROR)
        } else if (e is BadRequestException) {
            showError(ErrorType.BAD_REQUEST)
        } else if (e is NoConnectionException) {
            ftStubView.setState(
                StubState(
                    title = requireContext().getString(2131952888),
                    subtitle = requireContext().getString(2131952890),
                    icon = 2131231664,
                    logoVisible = false,
                    actionButtonText = requireContext().getString(2131952889),
                    actionButtonVisible = true,
                    primaryAction = TabsAction(this, 8)
                )
            )
            // Hidden here and not restored by the switchTo call below, because switchTo only shows
            // the back button outside the error state.
            ftBack.visibility = View.GONE
            // Only the offline case is sent to the crash logger; the other error kinds are not
            // logged here.
            ErrorLogger.log(TabsFragmentOfflineException())
        } else {
            showError(ErrorType.UNKNOWN)
        }
        // Runs after the stub state is set, so the stub already has its content when the switcher
        // reveals it.
        switchTo(ViewState.ERROR)
    }

    /**
     * Replaces all tab data each time it is called: it sets the header's scroll rule, rebuilds the
     * tab lists, and installs a new pager adapter built over visibleTabs.
     */
    override fun showTabs(newTabs: List<TabInfo>, currentTabId: String?) {
        val behavior = appBarBehavior()
        if (behavior != null) {
            // Collapsing is allowed only with more than one tab, or with a single tab whose slug
            // is "/subscriptions". When the header has no blockable behavior, this step is
            // skipped.
            behavior.setScrollEnabled(newTabs.size > 1 || newTabs.firstOrNull()?.slug == "/subscriptions")
        }
        if (tabsEnabled) {
            // Every tab, hidden ones included, gets a strip entry, and each is added with
            // setSelected false so adding it does not select it.
            tabs = newTabs.sortedWith(TabComparator(16))
            val shownTabs = tabs.filter { !it.isHidden }
            visibleTabs = shownTabs
            val allTabs = tabs
            tabLayout?.let { layout ->
                layout.removeAllTabs()
                for (item in allTabs) {
                    val tab = layout.newTab()
                    tab.text = item.title
                    layout.addTab(tab, false)
                }
                // Restores the strip selection to the pager's page. If the pager is on visible
                // page 1 (C in the example above) and the strip has A at position 0 selected, the
                // ids differ, so strip position allTabs.indexOf(C) = 2 is selected.
                if (allTabs.isNotEmpty()) {
                    val current = shownTabs.getOrNull(ftViewPager.currentItem)
                    if (current != null) {
                        val selected = allTabs.getOrNull(layout.selectedTabPosition)
                        if (selected != null && current.id != selected.id) {
                            layout.selectTab(layout.getTabAt(allTabs.indexOf(current)))
                        }
                    }
                }
            }
        } else {
            // Without tabsEnabled, the lists are neither sorted nor filtered, and
            // setupWithViewPager makes the strip follow the pager adapter's pages.
            tabs = newTabs
            visibleTabs = newTabs
            tabLayout?.setupWithViewPager(ftViewPager)
            tabLayout?.addOnTabSelectedListener(TabsTabSelectedListener(this, 0))
        }
        // The lost call these arguments stood for: the pager gets its adapter over the shown tabs.
        pagerAdapter = getTabsFragmentPagerAdapter(requireContext(), childFragmentManager, visibleTabs, currentTabId, requireParams().link.url)
        ftViewPager.adapter = pagerAdapter
    }

    override fun showAuthDialog(authSource: OpenAuthSource, onAuthFinished: (Boolean) -> Unit) {
        (requireActivity() as CoreRootActivity).presenter.openAuth(authSource, false, false) { onAuthFinished(it == true) }
    }

    override fun openSearch(query: String?) {
        activity
        // A null query is sent as an empty string.
        presenter.parentPresenter.openSearchWithQuery(query.orEmpty()) // the lost call: the root opens the search
    }

    override fun onTabSelected(tab: TabInfo, force: Boolean) {
        // When the header has a blockable behavior, only forced selections are logged.
        if (appBarBehavior() == null || force) {
            presenter.logAeTabSelected(tab.title) // the lost call: the tab's selection is logged
        }
    }

    /**
     * Gives up silently when the pager's behavior is not a SimpleScrollingViewBehavior. The 50 ms
     * debounce means onIdle fires only after the offset stays unchanged that long. drop(1) skips
     * the first settled value, distinctUntilChanged skips repeats, and collection runs only while
     * the lifecycle is at least STARTED. The caller's scope decides when collection ends.
     */
    override fun observeScrollIdle(lifecycle: Lifecycle, scope: CoroutineScope, onIdle: () -> Unit) {
        val behavior = (ftViewPager.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            as? SimpleScrollingViewBehavior ?: return
        val scrollStates = behavior.scrollOffset.debounce(50L)
        val flow = scrollStates.drop(1).distinctUntilChanged().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        flow.onEach { onIdle() }.launchIn(scope)
    }

    override fun reload(z: Boolean) {}

    override fun channelName(channelname: String?) {}
    override fun channelId(channelid: Int?) {}

    override fun setNotificationBadgeValue(value: Int) {
        notificationBadge?.let {
            // Values above 99 show as "99+". For example, 150 gives "99+" and 5 gives "5". Zero or
            // a negative value sets the text but hides the badge.
            it.text = if (value > 99) "99+" else "$value"
            it.visibility = if (value > 0) View.VISIBLE else View.GONE
        }
    }

    override fun setMarketHeaderVisibility(visible: Boolean) {
        if (visible) {
            ftMarketHeader.visibility = View.VISIBLE
        } else {
            // The offset listener is registered before the header is hidden.
            ftMarketHeader.addOnOffsetChangedListener(appBarOffsetListener)
            ftMarketHeader.visibility = View.GONE
        }
    }

    override fun setDescription(text: String?) {
        // A null or blank description falls back to a fixed string resource, so the header never
        // shows empty text.
        if (text.isNullOrBlank()) {
            channelHeader?.setDescriptionText(requireContext().getString(2131951709))
        } else {
            channelHeader?.setDescriptionText(text)
        }
    }

    override fun setMoreBtnVisibility(visible: Boolean) {
        moreButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitle(text: String?) {
        // A null or blank title leaves the previous header title in place.
        if (text.isNullOrBlank()) {
            return
        }
        channelHeader?.setTitleText(text)
    }

    override fun setToolbarTitle(text: String?) {
        // A blank title leaves the current text unchanged and is not logged; the presenter is
        // asked for a title instead.
        if (text.isNullOrBlank()) {
            return presenter.tryGetToolbarTitle() // the lost call: a blank title asks the presenter for one
        }
        toolbarTitle?.text = text
        presenter.logAeTabShowed(text) // the lost call: the shown tab is logged
    }

    override fun setToolbarTitleVisibility(visible: Boolean) {
        toolbarTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubscriptionType(isChannelPrivate: SubscriptionType) {
        subscribeButton?.setSubscriptionType(isChannelPrivate)
    }

    override fun setSubscriptionState(subscriptionState: SubscribableState) {
        // LOADING sets the busy flag and SUBSCRIBED sets the subscribed flag, so every other state
        // shows as idle and not subscribed.
        subscribeButton?.updateState(
            subscriptionState == SubscribableState.LOADING,
            subscriptionState == SubscribableState.SUBSCRIBED
        )
        // Converted by enum name, so each SubscribableState name must also exist in
        // SubscriptionState; otherwise valueOf throws IllegalArgumentException.
        channelHeader?.setSubscriptionState(SubscriptionState.valueOf(subscriptionState.name))
    }

    override fun setSubscribeButtonVisible(visible: Boolean) {
        channelHeader?.setSubscribeButtonVisible(visible)
        // The header's activated flag is set by updateHeaderTabs. Once the channel header is
        // active, only its own subscribe button changes and the toolbar button is left as it is.
        if (!ftMarketHeader.isActivated) {
            subscribeButton?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setShowParams(showParams: String) {
        channelHeader?.setShowParamsText(showParams)
    }

    /**
     * Shows the icon toolbar: the channel header becomes invisible but keeps its space, and the
     * title block, logo, label and badge are removed from the layout.
     */
    override fun setToolbarWithIcons() {
        channelHeader?.visibility = View.INVISIBLE
        titleContainer?.visibility = View.GONE
        iconContainer?.visibility = View.VISIBLE
        toolbarSubtitle?.visibility = View.VISIBLE
        toolbarLogo?.visibility = View.GONE
        toolbarLabel?.visibility = View.GONE
        toolbarBadge?.visibility = View.GONE
    }

    override fun adjustToolbarAppearanceForChannel(isChannelTabOpened: Boolean) {
        // Removing the outline provider drops the header's elevation shadow in the channel layout.
        ftMarketHeader.outlineProvider = null
        channelHeader?.visibility = View.GONE
        titleContainer?.visibility = View.VISIBLE
        shareButton?.visibility = if (isChannelTabOpened) View.VISIBLE else View.GONE
        iconContainer?.visibility = View.GONE
        setToolbarTitleVisibility(true)
    }

    override fun openCleanHistoryDialog() {
        ConfirmationDialog.show(
            requireActivity(),
            getString(2131952043),
            getString(2131951771),
            TabsAction(this, 4),
            getString(2131952042),
            TabsAction(this, 5)
        )
    }

    override fun openTab(id: TabInfo?) {
        id ?: return
        // The pager index comes from visibleTabs and the header page from tabs. A tab missing from
        // visibleTabs gives -1, which ViewPager clamps to the first page.
        ftViewPager.setCurrentItem(visibleTabs.indexOf(id), false)
        channelHeader?.selectPage(tabs.indexOf(id))
    }

    override fun askTabToLoad(order: Int) {
        channelHeader?.showFragmentPage(order)
    }

    /**
     * The activated flag makes the first call the only one that expands the header, enables its
     * scrolling and shows the channel header. Later calls only register the offset listener, set
     * the margin and refresh the items.
     */
    override fun updateHeaderTabs(tabs: List<TabInfo>) {
        if (!ftMarketHeader.isActivated) {
            channelHeader?.setTitleVisible(true)
            channelHeader?.visibility = View.VISIBLE
            ftMarketHeader.requestLayout()
            ftMarketHeader.setExpanded(true)
            ftMarketHeader.isActivated = true
            // The unchecked cast throws if the header is not inside a CoordinatorLayout. Setting
            // the params back makes the behavior change take effect through a new layout pass.
            val layoutParams = ftMarketHeader.layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as? BlockableAppBarLayoutBehavior)?.setScrollEnabled(true)
            ftMarketHeader.layoutParams = layoutParams
            ftMarketHeader.visibility = View.VISIBLE
        }
        ftMarketHeader.addOnOffsetChangedListener(appBarOffsetListener)

        (channelHeader?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ftToolbar.height
        // The header's pager pages are this fragment's children.
        channelHeader?.setItems(tabs, childFragmentManager)
    }

    override fun updateHeader(headerImageUrl: ImageUrl?, avatarUrl: ImageUrl?) {
        // Neither url is used here; the call only resolves the params, which throws when the
        // arguments are unusable.
        requireParams()
    }

    override fun updateTabLogo() {
        // Skipped while the logo is already visible, so repeated calls do not reload it.
        if (headerLogo?.visibility != View.VISIBLE) {
            presenter.getTabLogoUrl()?.let { updateHeaderLogo(it.url) } // the lost call: the tab's logo
        }
    }

    override fun updateHeaderLogo(url: String?) {
        headerLogo?.let { header ->
            val imageLoader = SingletonImageLoader.get(header.context)
            val target = ImageViewTarget(header)
            // A null or blank url becomes null request data, so no ImageUrl is built for it.
            val currentUrl = if (url.isNullOrBlank()) null else url
            val imageUrl = currentUrl?.let { ImageUrl.from(it) }
            val imageRequest = ImageRequest.Builder(header.context)
            imageRequest.data(imageUrl)
            imageRequest.memoryCachePolicy(CachePolicy.ENABLED)
            imageRequest.diskCachePolicy(CachePolicy.ENABLED)
            imageRequest.listener(CoilFailureListener())
            imageRequest.target(target)
            imageLoader.enqueue(imageRequest.build())
            header.scaleType = ImageView.ScaleType.CENTER_INSIDE
            header.visibility = View.VISIBLE
        }
        // Once a logo request is made, it takes the place of the toolbar title and the subscribe
        // button.
        toolbarTitle?.visibility = View.GONE
        subscribeButton?.visibility = View.GONE
    }

    override fun setAsMainTab() {
        // Returns before touching any lateinit view when the fragment has no view yet.
        if (view == null) {
            return
        }

        val childCount = ftMarketHeaderContainer.childCount
        for (i in 0..childCount) {
            val child = ftMarketHeaderContainer.getChildAt(i)
            if (child is Toolbar) {
                presenter.onMainRootTabViewCreated() // the lost call: the main root tab's view is logged once
            }
        }

        ftBack.visibility = View.GONE
        // Keeps later switchTo calls from showing the back button again on a main tab.
        showBackButton = false
        requireParams()
    }

    override fun setAdapterItemClickListener() {
        channelHeader?.setAdapterItemClickListener(TabsCallback(this, 0))
    }

    override fun showBellDialog() {
        subscribeButton?.let { SubscriptionBellPopup(it, TabsCallback(this, 1)) }
    }

    override fun showFastFilters() {}

    override fun showShare(text: String) {
        activity?.let { share(it, text) }
    }

    override fun switchTo(state: ViewState) {
        viewSwitcher.switchTo(state)
        // The back button reappears in every non-error state unless setAsMainTab has cleared
        // showBackButton.
        if (state != ViewState.ERROR && showBackButton) {
            ftBack.visibility = View.VISIBLE
        }
        // Branches on the state's ordinal. Ordinal 0 starts the loading trace and stops the
        // content trace, ordinal 3 does the reverse, and other states leave both traces as they
        // are.
        when (state.ordinal) {
            0 -> {
                performanceTracker.startNewMeasure(TabsLoadingTrace)
                performanceTracker.stopMeasure(TabsContentTrace)
            }
            3 -> {
                performanceTracker.stopMeasure(TabsLoadingTrace)
                performanceTracker.startNewMeasure(TabsContentTrace)
            }
        }
    }

    override fun openTab(id: Long) {
        // Matches by id in the full tabs list and uses that index for both the pager and the
        // header; with no match, nothing changes.
        tabs.firstOrNull { it.id == id }?.also {
            ftViewPager.setCurrentItem(tabs.indexOf(it), false)
            channelHeader?.selectPage(tabs.indexOf(it))
        }
    }

    /**
     * Order matters here: ftToolbar must be found before its children, and the view switcher and
     * the stub come after the views they use.
     */
    fun bindViews(view: View) {
        ftProgress = view.findViewById(2131428082)
        ftViewPager = view.findViewById(2131428091)
        ftMarketHeader = view.findViewById(2131428079)
        ftMarketHeaderContainer = view.findViewById(2131428080)
        ftTabsViewStub = view.findViewById(2131428089)
        channelHeader = view.findViewById(2131428071)
        ftStubContainer = view.findViewById(2131428083)
        ftStubView = view.findViewById(2131428084)
        ftToolbar = view.findViewById(2131428073)
        ftBack = view.findViewById(2131428070)
        moreButton = ftToolbar.findViewById(2131428081)
        subscribeButton = ftToolbar.findViewById(2131428085)
        toolbarTitle = ftToolbar.findViewById(2131428090)
        toolbarSubtitle = ftToolbar.findViewById(2131428289)
        toolbarLabel = ftToolbar.findViewById(2131428287)
        headerLogo = ftToolbar.findViewById(2131428075)
        profileBtn = ftToolbar.findViewById(2131428076)
        titleContainer = ftToolbar.findViewById(2131428077)
        iconContainer = ftToolbar.findViewById(2131428078)
        toolbarLogo = ftToolbar.findViewById(2131428286)
        toolbarBadge = ftToolbar.findViewById(2131428584)
        searchButton = ftToolbar.findViewById(2131428476)
        filterButton = ftToolbar.findViewById(2131428638)
        shareButton = ftToolbar.findViewById(2131427671)
        notificationBadge = ftToolbar.findViewById(2131428485)

        ftBack.bindModel(
            ButtonIconConfig(
                ButtonColor.TERTIARY,
                ButtonIntent.DEFAULT,
                ButtonSize.XS,
                TabsAction(this, 1),
                DrawableIcon(2131231337)
            )
        )

        val flavor = BuildFlavorProvider.current()
        // The label is shown only when the logo is visible and the flavor is defined; flavor
        // ordinals 0 and 1 pick its text.
        toolbarLabel?.visibility =
            if (toolbarLogo?.visibility == View.VISIBLE && flavor != BuildFlavor.UNDEFINED) View.VISIBLE else View.GONE
        when (flavor.ordinal) {
            0 -> toolbarLabel?.text = getString(2131952265)
            1 -> toolbarLabel?.text = getString(2131952264)
        }
        subscribeButton?.setOnSubscribeClickListener(TabsAction(this, 6))
        subscribeButton?.setOnBellClickListener(TabsAction(this, 7))
        ftProgress.setup(LoaderParams(LoaderSize.L, LoaderStyle.DEFAULT))
        filterButton?.bindModel(
            ButtonIconConfig(
                ButtonColor.TERTIARY,
                ButtonIntent.DEFAULT,
                ButtonSize.XS,
                TabsAction(this, 10),
                DrawableIcon(2131231353)
            )
        )
        shareButton?.bindModel(
            ButtonIconConfig(
                ButtonColor.TERTIARY,
                ButtonIntent.DEFAULT,
                ButtonSize.XS,
                TabsAction(this, 11),
                DrawableIcon(2131231353)
            )
        )
        searchButton?.bindModel(
            ButtonIconConfig(
                ButtonColor.TERTIARY,
                ButtonIntent.DEFAULT,
                ButtonSize.XS,
                TabsAction(this, 12),
                DrawableIcon(2131231338)
            )
        )
        ftToolbar.outlineProvider = null
        // Maps each state to the views it shows. The data state shows the pager and the market
        // header together.
        viewSwitcher = StateViewSwitcher(
            setOf(ViewState.LOADING),
            mapOf(
                ViewState.LOADING to setOf(ftProgress),
                ViewState.DATA to setOf<ViewGroup>(ftViewPager, ftMarketHeader),
                ViewState.ERROR to setOf(ftStubContainer)
            )
        )
        ftViewPager.addOnPageChangeListener(TabsPageChangeListener(this, 0))
        subscribeButton?.let {
            it.setOnSubscribeClickListener(TabsAction(this, 2))
            it.setOnBellClickListener(TabsAction(this, 3))
        }
        channelHeader?.setSubscriptionClickListener(TabsAction(this, 9))

        // Set before inflate() so the listener receives this inflation.
        ftTabsViewStub.setOnInflateListener(TabsStubInflateListener(this))
        // A ViewStub leaves its parent once inflated, so a null parent means it is already
        // inflated. In that case the stub is only made visible and the tab listeners are added
        // directly.
        if (ftTabsViewStub.parent != null) {
            ftTabsViewStub.layoutResource = mTabsLayout
            ftTabsViewStub.inflate()
        } else {
            ftTabsViewStub.visibility = View.VISIBLE
            setTabContentLayer()
        }
        requireParams()
    }

    /**
     * Returns the full list with hidden tabs, not the visible pages.
     */
    fun getTabs(): List<TabInfo> = tabs

    /**
     * Subclasses build the pager adapter; showTabs calls this with visibleTabs, so its page
     * positions follow that list.
     */
    abstract fun getTabsFragmentPagerAdapter(
        context: Context,
        fragmentManager: FragmentManager,
        tabs: List<TabInfo>,
        description: String?,
        url: String
    ): BaseTabsPagerAdapter

    fun setTabContentLayer() {
        // Adds the listeners only when tabsEnabled is true, and stores them so that onDestroyView
        // can remove them.
        if (tabsEnabled) {
            val pageListener = pageChangeListenerHolder.createPageChangeListener(TabsCallback(this, 2))
            ftViewPager.addOnPageChangeListener(pageListener)
            pageChangeListener = pageListener
            val tabListener = pageChangeListenerHolder.createTabSelectedListener(TabsCallback(this, 3))
            tabLayout?.addOnTabSelectedListener(tabListener)
            tabSelectedListener = tabListener
        }
    }

    /**
     * Retrieves the blockable behavior of the market header, if it has one
     *
     * @return The behaviour for the layout
     */
    fun appBarBehavior(): BlockableAppBarLayoutBehavior? {
        // Returns null when the header is outside a CoordinatorLayout or its behavior is of
        // another type; callers then skip their scroll handling.
        return (ftMarketHeader.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            as? BlockableAppBarLayoutBehavior
    }

    // The lost presenter calls of the fragment's click and page callbacks (unnamed.TabsAction and the others): what
    // each called is not known, so they still fail.
    fun presenter(): Nothing =
        throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")

    // Reads the payload argument; it fails only when the argument is neither params nor a main tab's payload.
    fun requireParams(): TabsFragmentParams = params

    /**
     * Chooses the stub by the type's ordinal. Ordinal 0 shows a stub without an action button and
     * keeps the back button. Ordinals 1 and 2 show an action button and hide the back button. Any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    fun showError(type: ErrorType) {
        val iconRes = 2131231669
        when (type.ordinal) {
            0 -> ftStubView.setState(
                StubState(
                    getString(2131951980),
                    getString(2131951981),
                    2131231363,
                    false,
                    false,
                    "",
                    false,
                    false,
                    null,
                    false,
                    false,
                    StubAction(20),
                    StubAction(21)
                )
            )
            1 -> {
                ftStubView.setState(
                    StubState(
                        getString(2131952855),
                        getString(2131952853),
                        iconRes,
                        false,
                        true,
                        getString(2131953496),
                        true,
                        true,
                        null,
                        false,
                        false,
                        TabsAction(this, 15),
                        StubAction(22)
                    )
                )
                ftBack.visibility = View.GONE
            }
            2 -> {
                ftStubView.setState(
                    StubState(
                        getString(2131952852),
                        getString(2131952850),
                        iconRes,
                        false,
                        true,
                        getString(2131953496),
                        true,
                        true,
                        null,
                        false,
                        false,
                        TabsAction(this, 0),
                        StubAction(19)
                    )
                )
                ftBack.visibility = View.GONE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * Default page index exposed on the companion.
         */
        const val DEFAULT_INDEX = 0
    }
}
