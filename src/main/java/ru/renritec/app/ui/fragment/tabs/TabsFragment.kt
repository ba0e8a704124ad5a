/*
 * Shows a tabbed screen on top of CoreTabsFragment and adds a Cast button, edge-to-edge and pager
 * padding, offline and error stubs, the toolbar avatar and screen analytics. onViewCreated does
 * the view setup, and showTabs later adds a click action to each bubble tab. Tab selections and
 * onResume turn a tab position into a Screen through handleTabSelectedForAnalytics, which sends it
 * to screenTracker. currentScreen is worked out once from the link URL. Its fallback FeedScreen
 * takes the first adapter tab's type only if tabs are already loaded when it is first read.
 */
package ru.renritec.app.ui.fragment.tabs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import cast.CastButtonView
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.error
import coil3.request.fallback
import coil3.target.ImageViewTarget
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import ru.renritec.performanceanalytics.PerformanceTraceKey.ChannelTabsShownTrace
import ru.renritec.performanceanalytics.PerformanceTraceKey.ChannelViewCreatedTrace
import ru.renritec.performanceanalytics.PerformanceManager
import player.PlayerOpenedStateManager
import ru.renritec.analytics.core.utils.parsePlaylistId
import ru.renritec.app.R
import ru.renritec.app.utils.TabsFragmentOfflineException
import ru.renritec.coil.extensions.CoilException
import ru.renritec.coil.extensions.roundedCorners
import ru.renritec.core.utils.dpToPx
import unnamed.CrashLogger
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.performanceanalytics.utils.FirstDrawListener
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.rutubecore.ui.fragment.tabs.TabSelectedListener
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import screenaware.ScreenAware
import screens.ChannelScreen
import screens.CustomPlaylistScreen
import screens.FeedScreen
import screens.FuturePlaylistScreen
import screens.HistoryScreen
import screens.LikedVideosScreen
import screens.NewMainScreen
import screens.NotificationsScreen
import screens.OwnScreen
import screens.PersonVideosScreen
import screens.PersonalFeedScreen
import screens.RutsMainScreen
import screens.Screen
import screens.ScreenTracker
import screens.ShortsFeedScreen
import screens.SubscriptionsScreen
import screens.UserPlaylistsScreen
import unnamed.StubState
import tabsui.ErrorStubType
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import ru.renritec.rutubecore.model.tab.Tab
import tabscreens.createTabScreen
import tabtype.ExtendedTabsType
import tabtype.type
import urls.isPersonalUrl

/**
 * Implements ScreenAware through currentScreen, which is reported as closed on pause and used as
 * the base for the screen reported on resume and on tab changes.
 */
class TabsFragment : CoreTabsFragment(), ScreenAware {

    private val performanceManager: PerformanceManager by inject()

    private val playerOpenedStateManager by inject<PlayerOpenedStateManager>()

    private val screenTracker: ScreenTracker by inject()

    /**
     * Computed on first read and then kept for the life of the fragment instance, so a later
     * change to params or tabs does not change it.
     */
    override val currentScreen by resolveCurrentScreen()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only fragments whose presenter reports a channel type end the channel view-created
        // trace, and they end it when the first frame is drawn, not when this method returns.
        if (presenter.getChannelType() != null) {
            FirstDrawListener.registerFirstDrawListener(view, onFirstFrameDrawn = this::onViewCreatedPerformanceMark)
        }

        setChromeCastButton(view)

        handleEdgeToEdge(view)

        // Must run after the views exist, because it posts work to ftMarketHeaderContainer and
        // reads ftViewPager.
        updateViewPagerPaddingAndSetToManager()

        addAnalyticsTabsListener()
    }

    private fun addAnalyticsTabsListener() {
        tabLayout?.addOnTabSelectedListener(
            TabSelectedListener(this::onTabSelectedForAnalytics)
        )
    }

    private fun handleEdgeToEdge(view: View) {
        // The main root tab keeps its own top spacing; every other variant pads frRoot by the top
        // system inset.
        if (!isMainRootTab) {
            view.findViewById<View>(R.id.frRoot)
                .updatePaddingsEdgeToEdge(InsetSide.TOP)
        }
    }

    private fun handleTabSelectedForAnalytics(tabPosition: Int) {
        // A negative position comes from the main-root offset of one (TabLayout position 0 becomes
        // -1) or from TabLayout reporting no selection; both are ignored.
        if (tabPosition < 0) return

        val selectedTabView = pagerAdapter?.tabs
            ?.get(tabPosition) ?: return

        // The last section of the tab's loader supplies the section name and type; with no loader
        // or no sections, the name is empty and the type is null.
        val tabWrapper = presenter.getTabLoader(selectedTabView)
            ?.sections()?.lastOrNull()

        // A missing TabLayout counts as -1 tabs, so it follows the single-tab branch just as a
        // layout with one tab does.
        val screen = if ((tabLayout?.tabCount ?: -1) > 1) {
            createTabScreen(
                tabWrapper?.sectionName() ?: "",
                tabWrapper?.sectionType(),
                selectedTabView.type,
                selectedTabView.id,
                selectedTabView.title,
                this.currentScreen,
            )
        } else {
            // A feed screen is re-created for the selected tab, any other screen is tracked as is
            (currentScreen as? FeedScreen)?.let { feedScreen ->
                FeedScreen(
                    feedScreen.screenId,
                    selectedTabView.title,
                    selectedTabView.type,
                    selectedTabView.id.toString(),
                    feedScreen.flag,
                )
            } ?: currentScreen
        }

        // Reported on every tab selection and on every resume, so returning to the fragment
        // reports the selected tab again.
        screenTracker.trackScreenOpened(screen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in updateViewPagerPaddingAndSetToManager, so the manager
        // does not keep the pager of a destroyed view.
        playerOpenedStateManager.unregister(ftViewPager)
    }

    override fun onPause() {
        super.onPause()
        // Closes the base screen, not the per-tab screen that was last reported as opened.
        screenTracker.trackScreenClosed(currentScreen)
    }

    override fun onResume() {
        super.onResume()
        tabLayout?.selectedTabPosition?.let { position ->
            val tabPosition = if (isMainRootTab) position - 1 else position
            handleTabSelectedForAnalytics(tabPosition)
        }
    }

    override val mTabsLayout: Int
        get() = when {
            isMainRootTab -> R.layout.layout_part_tabs_bubbles
            params.type() is ExtendedTabsType -> R.layout.layout_part_tabs_extra
            else -> R.layout.layout_part_tabs_default
        }

    override fun getTabsFragmentPagerAdapter(
        context: Context,
        fragmentManager: FragmentManager,
        tabs: List<Tab>,
        description: String?,
        url: String
    ) = TabsFragmentPagerAdapter(context, fragmentManager, tabs, description, url)

    override fun showTabs(_tabs: List<Tab>, description: String?) {
        super.showTabs(_tabs, description)
        // Ends the tabs-shown trace only for channel fragments, the same condition used for the
        // view-created trace.
        if (presenter.getChannelType() != null) {
            performanceManager.stopMeasure(ChannelTabsShownTrace)
        }
        tabLayout?.let { tabLayout ->
            tabLayout.setBubbleTabClickAction { position ->
                presenter.handleBubbleNavClickEvent(getTabs()[position] as Tab, isMainRootTab)
            }
        }
    }

    private fun TabLayout.setBubbleTabClickAction(clickAction: (Int) -> Unit) {
        // Casts the TabLayout's first child to the ViewGroup that holds the tab views, so each
        // child's index matches its tab order and is passed to the presenter with getTabs().
        val group = getChildAt(0) as ViewGroup
        group.children.forEachIndexed { index, child ->
            child.setOnClickListener { clickAction(index) }
        }
    }

    override fun showNoInternetStub() {
        // The offline stub's only action opens the downloaded videos screen.
        ftStubView.setState(
            StubState(
                title = requireContext().getString(R.string.offline_screen_title),
                subtitle = requireContext().getString(R.string.offline_stub_subtitle),
                icon = R.drawable.ic_placeholder_empty,
                logoVisible = false,
                actionButtonText = requireContext().getString(R.string.offline_stub_button),
                actionButtonVisible = true,
                primaryAction = this::openDownloadedVideosFromStub,
            )
        )
        // The back button is hidden while the offline stub is shown, and a non-fatal exception is
        // logged each time this stub appears.
        ftBack.visibility = View.GONE
        CrashLogger.recordException(TabsFragmentOfflineException())
    }

    override fun prepareErrorStubView(errorCode: ErrorStubType) {
        // BAD_REQUEST and SERVER_ERROR share this image and the refresh action and differ only in
        // text. UNKNOWN has no visible action button.
        val offlineDrawable: Int = R.drawable.ic_placeholder_owl_with_cabel
        when (errorCode) {
            // The three unnamed arguments after actionButtonVisible fill the next StubState
            // parameters in their declared order, which is why they sit at this exact place.
            ErrorStubType.BAD_REQUEST -> ftStubView.setState(
                StubState(
                    title = getString(R.string.network_exception_unknown_error_title),
                    subtitle = getString(R.string.network_exception_unknown_error_subtitle),
                    icon = offlineDrawable,
                    logoVisible = false,
                    backgroundVisible = true,
                    actionButtonText = getString(R.string.update),
                    actionButtonEnabled = true,
                    actionButtonVisible = true,
                    null,
                    false,
                    false,
                    primaryAction = this::onErrorStubRetryFromNetwork,
                    secondaryAction = ::onErrorStubEmptyAction,
                ),
            )
                .also {
                    ftBack.visibility = View.GONE
                }

            ErrorStubType.SERVER_ERROR -> ftStubView.setState(
                StubState(
                    title = getString(R.string.network_exception_server_error_title),
                    subtitle = getString(R.string.network_exception_server_error_subtitle),
                    icon = offlineDrawable,
                    logoVisible = false,
                    backgroundVisible = true,
                    actionButtonText = getString(R.string.update),
                    actionButtonEnabled = true,
                    actionButtonVisible = true,
                    null,
                    false,
                    false,
                    primaryAction = this::onErrorStubRetryFromNetwork,
                    secondaryAction = ::onErrorStubEmptyAction,
                ),
            )
                .also {
                    ftBack.visibility = View.GONE
                }

            // Unlike the other two cases, this one leaves ftBack visible, and both of its actions
            // are no-op functions from the end of the file.
            ErrorStubType.UNKNOWN -> ftStubView.setState(
                StubState(
                    title = getString(R.string.data_loading_error),
                    subtitle = getString(R.string.data_loading_error_description),
                    icon = R.drawable.ic_empty,
                    logoVisible = false,
                    backgroundVisible = false,
                    actionButtonText = "",
                    actionButtonEnabled = false,
                    actionButtonVisible = false,
                    null,
                    false,
                    false,
                    primaryAction = ::onErrorStubCloseAction,
                    secondaryAction = ::onErrorStubDismissAction,
                )
            )
        }
    }

    override fun selectVideoTab() {
        // Opens the first tab that reports itself as a video tab; if there is none, nothing
        // changes.
        val tab = getTabs().firstOrNull { it.isVideo() } ?: return
        openTab(tab)
    }

    override fun setToolbarAvatarImage(avatarUrl: String) {
        // If the toolbar has no profile button, no request is made.
        profileBtn?.let { imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = SingletonImageLoader.get(imageView.context)
            // A blank URL becomes null data, so Coil fails with NullRequestDataException and shows
            // the fallback avatar; the listener below returns early for that case and logs
            // nothing.
            val imageData = avatarUrl?.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
            val imageRequest = ImageRequest.Builder(imageView.context)
                .data(imageData)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(onError = { request, result ->
                    val previousErrorDescription = "Coil request failed by link: ${request.data}"
                    val throwable = when {
                        // Any other failure is wrapped with the requested data and logged as a
                        // non-fatal exception; the error drawable is shown instead of the avatar.
                        result.throwable !is NullRequestDataException -> CoilException(
                            previousErrorDescription,
                            result.throwable,
                        )
                        else -> return@listener
                    }

                    CrashLogger.recordException(throwable)
                })
                .apply { roundedCorners(dpToPx(10f, imageView.resources.displayMetrics).toFloat()) }
                .error(R.drawable.ic_profile_avatar_non_auth)
                .fallback(R.drawable.ic_profile_avatar_non_auth)
                .target(ImageViewTarget(imageView))
                .build()
            // Loads asynchronously; the target writes into the ImageView later, using the memory
            // and disk caches when they can serve the request.
            imageLoader.enqueue(imageRequest)
        }
    }

    private fun setChromeCastButton(view: View) {
        val chromeCastButton = CastButtonView(view.context).apply {
            // Clicks go to the presenter through onCastButtonClicked; the button is added to the
            // chromeCastBtn container in the inflated layout.
            setOnButtonClick(this@TabsFragment::onCastButtonClicked)
        }
        view.findViewById<FrameLayout>(R.id.chromeCastBtn).addView(chromeCastButton)
    }

    private fun updateViewPagerPaddingAndSetToManager() {
        // Posting with no delay runs the block after the current message, so the header height is
        // read once layout has had a chance to measure it.
        ftMarketHeaderContainer.postDelayed({
            try {
                val bottomPadding = when {
                    // Extra padding is added only for a main tab that is not the main root or the
                    // subscriptions screen; for example, a bottom padding of 16 with a 56-pixel
                    // header becomes 72.
                    currentScreen is SubscriptionsScreen || !isMainTab || isMainRootTab -> 0
                    else -> ftMarketHeaderContainer.height
                }
                ftViewPager.updatePadding(
                    bottom = ftViewPager.paddingBottom + bottomPadding
                )
                // Registration follows the padding step inside the same try, so an exception there
                // also skips registration.
                playerOpenedStateManager.register(ftViewPager)
            } catch (exception: Exception) {
                // Failures while adjusting the pager are ignored
            }
        }, 0L)
    }

    private fun resolveCurrentScreen(): Lazy<Screen> {
        return lazy(LazyThreadSafetyMode.NONE) {
            val sourceUrl = params.link.url
            // A channel screen carries this fragment's hash code, which tells apart two open
            // channel fragments.
            val hashCode = hashCode()
            val firstTabType = pagerAdapter?.tabs?.firstOrNull()?.type

            // Order matters: the personal URL checks come before the generic history and liked
            // checks, so a personal history URL gives PersonalFeedScreen and any other history URL
            // gives HistoryScreen. A URL that matches no rule becomes a FeedScreen keyed by the
            // URL.
            when {
                sourceUrl.contains("tab_main_2023_ruts") -> RutsMainScreen
                sourceUrl.contains("/feeds/shorts") -> ShortsFeedScreen
                sourceUrl == "Subscriptions_screen_url" -> SubscriptionsScreen
                sourceUrl == "Own_screen_url" -> OwnScreen
                isPersonalUrl(sourceUrl) && sourceUrl.contains("/video/history") -> PersonalFeedScreen
                isPersonalUrl(sourceUrl) &&
                    (sourceUrl.contains("subscription/video") || sourceUrl.contains("subscriptions/videos")) ->
                    PersonalFeedScreen
                isPersonalUrl(sourceUrl) && sourceUrl.contains("v2/reactions/videos/liked") -> PersonalFeedScreen
                sourceUrl.contains("/video/history") -> HistoryScreen
                sourceUrl.contains("/channel/") || sourceUrl.contains("metainfo") -> ChannelScreen(hashCode)
                sourceUrl.contains("/video/person") -> PersonVideosScreen
                sourceUrl.contains("/playlist/future") -> FuturePlaylistScreen
                sourceUrl.contains("/feeds/tab_new_main") -> NewMainScreen
                sourceUrl.contains("/playlist/user/") -> UserPlaylistsScreen()
                sourceUrl == "Playlists_screen_url" -> UserPlaylistsScreen()
                // The playlist id is parsed from the same URL that matched the custom playlist
                // path.
                sourceUrl.contains("/playlist/custom/") -> CustomPlaylistScreen(sourceUrl.parsePlaylistId(), false)
                sourceUrl.contains("/api/v2/notifications") -> NotificationsScreen
                sourceUrl.contains("v2/reactions/videos/liked") -> LikedVideosScreen
                else -> FeedScreen(sourceUrl, null, firstTabType, null, false)
            }
        }
    }

    private fun onTabSelectedForAnalytics(tab: TabItem) {
        // Uses the same one-position offset for the main root layout as onResume.
        val tabPosition = if (isMainRootTab) tab.position - 1 else tab.position
        handleTabSelectedForAnalytics(tabPosition)
    }

    private fun onViewCreatedPerformanceMark() {
        performanceManager.stopMeasure(ChannelViewCreatedTrace)
    }

    private fun onCastButtonClicked(view: View) {
        presenter.handleCastButtonClicked()
    }

    private fun onErrorStubRetryFromNetwork() {
        presenter.refreshData()
    }

    private fun openDownloadedVideosFromStub() {
        presenter.openDownloadedVideosScreen()
    }

    companion object {

        /**
         * Puts params into the arguments bundle under PAYLOAD, so they are kept when the system
         * recreates the fragment.
         */
        fun newInstance(params: TabsFragmentParams): TabsFragment {
            return TabsFragment().apply {
                arguments = bundleOf("PAYLOAD" to params)
            }
        }
    }
}

/**
 * No-op stub handler, used as the secondary action of the network error stubs.
 */
private fun onErrorStubEmptyAction() = Unit

/**
 * No-op stub handler, used as the primary action of the UNKNOWN error stub, whose button is
 * hidden.
 */
private fun onErrorStubCloseAction() = Unit

/**
 * No-op stub handler, used as the secondary action of the UNKNOWN error stub.
 */
private fun onErrorStubDismissAction() = Unit
