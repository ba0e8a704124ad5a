/*
 * Routes screen changes for the TV app by working on the activity's fragment managers. Tab
 * containers replace one another in R.id.container, screens inside a tab stack up in that tab's
 * child manager at R.id.childContainer, and overlays such as alerts, payment and sign-in screens
 * go into R.id.fullScreenContainer on the activity's own manager. The player sits in a separate
 * provider layer: opening an overlay pauses and hides it, or caps the visible tab at STARTED, and
 * closing overlays reverses that. onActivityCreate must run first, because many methods quietly do
 * nothing while the activity reference is null, and onActivityDestroy drops that reference and the
 * player provider. Most moves also refresh the analytics screen and increment the page-load id,
 * and protected screens go through a sign-in check that retries the same move after login.
 */
package ru.renritec.app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.deeplink.TvDeeplinkHandler
import ru.renritec.app.manager.analytics.AnalyticsScreen
import ru.renritec.app.manager.analytics.toAnalyticsScreenParams
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import unnamed.AuthScreen
import ru.renritec.tv.feature.payment.pay.card.navigation.CardPayRouter
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.tv.domain.ContentType
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.feedbackform.tv.di.FeedbackFormKoinApi
import ru.renritec.common.designsystem.core.theme.Products as GalleryProduct
import ru.renritec.common.designsystem.core.theme.Themes as GalleryTheme
import gallerycomponents.createGalleryComponentsFragment
import galleryrouter.GalleryComponentsRouter
import gidauth.GidAuthRouter
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import newplayer.NewPlayerHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tv.feature.common.PaymentContextController
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.PlayerMoreRouter
import playerrouter.PlayerNavigationRouter
import playerrouter.PlayerPaymentRouter
import ru.renritec.common.navigation.routers.QualityRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import playerrouter.PlayerScreenRouter
import ru.renritec.common.navigation.routers.PlayerSettingsScreenRouter
import ru.renritec.common.navigation.routers.SpeechRecognitionRouter
import ru.renritec.common.navigation.routers.SpeedRouter
import ru.renritec.common.navigation.routers.SubtitlesRouter
import playersource.NewPlayerSource
import ru.renritec.app.ui.fragment.player.analytics.PlayerEventTracker
import playlisturl.toPlaylistFuture
import ru.renritec.tv.feature.profile.navigation.ProfileRouter
import ru.renritec.tv.feature.payment.pay.qr.navigation.QrPayRouter
import ru.renritec.common.navigation.args.AuthorScreenArgs
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.video.videoAds
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption
import ru.renritec.app.ui.collapsibleNavMenu.view.NavMenuLayout
import ru.renritec.app.ui.fragment.TabContainerFragment
import ru.renritec.app.ui.fragment.alert.AlertFragment
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.ui.fragment.base.OnPlayerCloseListener
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionFragment
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.app.ui.fragment.player.NewPlayerUiProvider
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.app.ui.fragment.search.start.SearchRouter
import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment
import ru.renritec.app.utils.extensions.TermsRoute
import ru.renritec.app.ui.fragment.auth.link.TvLinkLoginFragment
import ru.renritec.app.utils.extensions.toStartDestination
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter
import ru.renritec.communicationpopup.tv.presentation.UserCommunicationFragment
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.mediasession.multiple.getAppKoin
import ru.renritec.player.plugin.renritec.tv.stub.ui.createAdvertDisableFragment
import ru.renritec.speechrecognition.tv.SpeechRecognitionApi
import ru.renritec.player.tv.PlayerController
import ru.renritec.player.tv.TvPlayerFragment
import ru.renritec.player.tv.tempui.createPaymentMethodsFragment
import ru.renritec.tv.feature.payment.pay.card.presentation.createCardPayFragment
import ru.renritec.player.tv.tempui.timebar.progress.createGidAuthFragment
import ru.renritec.tv.feature.payment.pay.qr.presentation.createQrPayFragment
import ru.renritec.player.tv.tempui.timebar.segments.createGidAuthSafeModeFragment
import ru.renritec.player.tv.tempui.timebar.segments.createPaidSubscriptionsFragment
import ru.renritec.player.tv.tempui.timebar.timebar.createSelectedSubscriptionFragment
import ru.renritec.tv.feature.payment.statuscheck.presentation.createStatusCheckFragment
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected
import ru.renritec.rutubecore.ui.auth.OpenAuthScreen
import ru.renritec.rutubecore.ui.auth.OpenSignInWithPhone
import ru.renritec.tv.feature.choose.payment.variant.ChoosePaymentVariantRouter
import ru.renritec.tv.feature.payment.pay.card.presentation.CardPayFragment
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayFragment
import ru.renritec.tv.feature.profile.presentation.ProfileFragment
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment
import ru.renritec.tv.feature.subscription.payment.LoadingFragment
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentFragment
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentRouter
import ru.renritec.tv.feature.subscription.payment.SubscriptionSource
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.tv.feature.payment.statuscheck.navigation.StatusCheckRouter
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew as PaidSubscription
import subscriptionsfeature.SubscriptionsRouter
import tariffs.createTariffsFragment
import tarifffeature.TariffRouter
import ru.renritec.common.designsystem.core.theme.UiSystems as UiSystem
import ru.renritec.rutubeplayer.model.RtVideo as Video
import java.lang.ref.WeakReference

/**
 * One instance implements many router interfaces, so it can stand in for each of them. Its
 * constructor takes sign-in state, analytics, the host lookup used for playlist futures, the
 * player event channel and the page-load id counter that most transitions increment.
 */
class Router(
    private val authorizationManager: AuthorizationManager,
    private val analyticsProvider: AnalyticsProvider,
    private val renritecHostProvider: RenritecHostProvider,
    val playerEventsHolder: PlayerEventsHolder,
    private val pageLoadIdHolder: PageLoadIdHolder,
) : PlayerRouter,
    ProfileRouter,
    TvAuthRouter,
    PlayerSettingsScreenRouter,
    SubscriptionsRouter,
    SearchRouter,
    SafeModeRouter,
    AuthorRouter,
    ComplainRouter,
    QualityRouter,
    PlayerNavigationRouter,
    PlayerMoreRouter,
    SpeedRouter,
    SubtitlesRouter,
    SpeechRecognitionRouter,
    KoinComponent,
    CardPayRouter,
    QrPayRouter,
    TariffRouter,
    ComplaintRouter,
    SubscriptionPaymentRouter,
    ChoosePaymentVariantRouter,
    PlayerPaymentRouter,
    GidAuthRouter,
    StatusCheckRouter,
    PaidSubscriptionsRouter,
    GalleryComponentsRouter,
    // The debug panel's router, as navigationModule binds the Router under it (its back and gallery entry are the Router's).
    ru.renritec.common.navigation.routers.DebugPanelRouter,
    PlayerScreenRouter,
    AdvertDisableRouter,
    SpeechRecognitionDestinationRouter,
    UserCommunicationRouter,
    TvDeeplinkHandler {
    /**
     * Set by onActivityCreate and cleared by onActivityDestroy. While it is null, the
     * fragment-manager lookups below return null and most navigation calls end without effect.
     */
    private var activity: MainActivity? = null

    /**
     * Created lazily by openPlayer or restorePlayerVisibility once an activity exists, and dropped
     * on activity destroy. Whether it is attached decides if full-screen overlays pause the player
     * or cap the tab.
     */
    private var currentPlayerUiProvider: NewPlayerUiProvider? = null

    /**
     * handleNavBarData marks the selected item on this nav bar, and handleBackPressed asks it to
     * handle back before closing the top screen. It stays null until setNavBar is called.
     */
    private var navBarView: NavMenuLayout? = null

    /**
     * Fallback child manager for nav and back handling when R.id.container holds no
     * TabContainerFragment. It is held weakly so it does not keep a destroyed manager alive, and
     * only the first one passed in is kept.
     */
    private var firstFm: WeakReference<FragmentManager> = WeakReference(null)

    /**
     * Built on first use by toComplaint or toSuccessReportFragment.
     */
    private val feedbackFormKoinApi by lazy { FeedbackFormKoinApi() }
    private val playerController: PlayerController by inject()
    // Taken when a video opens, as the player controller is: the TV player's graph reaches the routers again.
    private val newPlayerHelper: NewPlayerHelper by inject()
    private val playerEventTracker: PlayerEventTracker by inject()
    private val userCommunicationManager: UserCommunicationManager by inject()
    /**
     * Shared flag for being inside a subscription payment flow. It is set true when such a flow
     * starts and false when the player opens, closes or comes back from an overlay.
     */
    private val paymentContextController: PaymentContextController by inject()

    /**
     * Terms opened through this entry always count as coming from a subscription.
     */
    override fun onTermsClick(productCode: String) {
        openTerms(productCode, true)
    }

    override fun openTerms(startDestination: String, isFromSubscription: Boolean) {
        // Maps the terms name to a start destination and lets the activity show it; a failure
        // there opens the general error alert. Without an activity nothing happens.
        activity?.let { activity ->
            activity.openTerms(
                startDestination = TermsRoute.fromTermsName(startDestination).toStartDestination(),
                isFromSubscription = isFromSubscription,
            ) { toFullscreenAlert(AlertType.GENERAL_ERROR) }
        }
    }

    fun openUserCommunicationFragment(model: UserCommunication) {
        // Popups are suppressed while the player is visible. The same check runs before the fetch
        // in fetchCommunicationPopups, and it runs again here because the result may arrive after
        // the player has opened.
        if (isPlayerOnTop()) {
            return
        }

        val userCommunicationFragment = UserCommunicationFragment().apply {
            arguments = bundleOf("UserCommunicationPopupModelArgs" to model)
        }
        // Shown without back-stack history, replacing whatever overlay is in the full-screen
        // container.
        toFullScreenFragment(userCommunicationFragment)
    }

    override fun openPlayer(video: Video, playlist: List<Video>, playlistId: String?) {
        // An alert left in the full-screen container is removed first, so the player does not open
        // under it.
        if (getFullScreenFragment() is AlertFragment) {
            closeFullScreenFragment()
        }

        if (currentPlayerUiProvider == null) {
            val activity = activity ?: return
            currentPlayerUiProvider = NewPlayerUiProvider(activity)
        }

        // The player fragment is attached once under PLAYER_SCREEN. That is the tag
        // getLastFragmentScreenParams checks to report the player screen.
        if (currentPlayerUiProvider?.isAttached() == false) {
            currentPlayerUiProvider?.attachPlayerFragment(PLAYER_SCREEN)
        }

        getActivityFm()?.let {
            val transaction = it.beginTransaction()
            // When the tab is visible, its lifecycle is capped at STARTED so it stops being
            // resumed under the player, and the activity marks its main content inactive.
            // commitNow applies this before the analytics screen is read just below.
            getTabFragment()?.takeIf { getTabContainer()?.isVisible == true }?.let { tabFragment ->
                transaction.setMaxLifecycle(tabFragment, Lifecycle.State.STARTED)
                activity?.setMainContentActive(false)
            }
            transaction.commitNow()
        }
        setLastFragmentScreenParams()

        // Opening a video always leaves any subscription payment flow.
        paymentContextController.isFromSubscriptionPayment = false

        currentPlayerUiProvider?.showPlayer()
        // The watch-next row's repository follows the TV player from its first video on.
        getKoin().get<unnamed.WatchNextRepository>()
        // Only the given video goes to the helper, as a one-item list with a source that names
        // nothing, together with playlistId.
        newPlayerHelper.openFromTab(mutableListOf(video), NewPlayerSource(null), playlistId)

        // The screen-show event is sent only when the controller reports no current media at this
        // point.
        if (playerController.currentMediaId == null) {
            analyticsProvider.sendEvent(
                TvAnalyticsEventsEnum.SCREEN_SHOW,
                mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
            )
        }
    }

    override fun openPlayerAfterSubscriptionSuccess() {
        handlePlayerAfterSubscriptionStatusChanged()
    }

    private fun handlePlayerAfterSubscriptionStatusChanged() {
        // Overlays close first; when a player is attached, that resumes and shows it.
        closeFullScreenFragment()
        val session = playerController.currentSession.value ?: return
        // While an ad is playing, the ads controller is stopped and the player is not reopened.
        if (session.player.isPlayingAd) {
            AdSdk.videoAds().controller.stop()
            return
        }
        val currentMediaId = playerController.currentMediaId
        // Reopens the current video by its id. For example, current media "abc" leads to
        // openPlayer with a Video whose hash is "abc" and an empty playlist. A null or empty id
        // skips this step.
        if (!currentMediaId.isNullOrEmpty()) {
            openPlayer(Video(videoHash = playerController.currentMediaId ?: ""), emptyList())
        }
    }

    override fun toPlayerScreen(args: PlayerScreenArgs, sourceFrom: SourceFrom?) {
        // Unlike openPlayer, this leaves fragment lifecycles, analytics and the payment flag
        // alone. It hands the video straight to the helper with the given source, playlist id and
        // sequence flag.
        getKoin().get<unnamed.WatchNextRepository>()
        newPlayerHelper.openFromTab(
            listOf(Video(videoHash = args.videoId)),
            NewPlayerSource(sourceFrom),
            args.playlistId,
            args.isNeedStartAsSequenceOfCurrentPlaylist,
            null,
        )
    }

    override fun toPlayerMoreScreenRouter(subscriptionUrl: String) {
        // With no player this returns quietly; a player without the plugin throws
        // IllegalStateException. The same rule holds for quality, speed and subtitles.
        playerController.openPlayerMoreSubmenu(subscriptionUrl)
    }

    override fun toQualityScreenRouter() {
        playerController.openQualitySelector()
    }

    override fun toSpeedScreenRouter() {
        playerController.openSpeedSelector()
    }

    override fun toSubtitlesScreenRouter() {
        playerController.openSubtitlesSelector()
    }

    override fun toAuthorScreenRouter(args: AuthorScreenArgs) {
        // A null authorId does nothing. A trailing slash on the feed URL is carried into the channel
        // URL.
        args.authorId?.toString()?.let { toChannel(it, args.feedUrl.endsWith('/')) }
    }

    /**
     * Shared preparation for every full-screen overlay: fade animations, then either the attached
     * player is paused, capped at STARTED and hidden, or the visible tab is capped at STARTED and
     * main content marked inactive. The fragment then replaces whatever is in
     * R.id.fullScreenContainer, and the page-load id goes up.
     * closeFullScreenFragmentTransactionBody undoes these steps.
     */
    private fun FragmentTransaction.addAnimationsAndHandlePlayerForFullscreenFragment(fragment: Fragment, tag: String?) {
        setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        // NOTE: В зависимости от того поверх какого таба открывается плеер, применяется нужная логика для фрагментов
        // под плеером и самим плеером
        if (currentPlayerUiProvider?.isAttached() == true) {
            currentPlayerUiProvider?.pause()
            currentPlayerUiProvider?.getPlayerFragment()?.let { playerFragment ->
                setMaxLifecycle(playerFragment, Lifecycle.State.STARTED)
            }
            currentPlayerUiProvider?.hidePlayer()
        } else {
            getTabFragment()?.takeIf { getTabContainer()?.isVisible == true }?.let { tabFragment ->
                setMaxLifecycle(tabFragment, Lifecycle.State.STARTED)
                activity?.setMainContentActive(false)
            }
        }
        replace(R.id.fullScreenContainer, fragment, tag)

        pageLoadIdHolder.increment()
    }

    private fun toFullScreenFragmentWithHistory(fragment: Fragment, tag: String) {
        // Nothing is committed while the activity is finishing or after its state is saved,
        // because a plain commit then throws.
        if (activity?.isFinishing == true || getActivityFm()?.isStateSaved == true) {
            return
        }

        // Any loading overlay is removed synchronously before the new transaction starts.
        closeLoadingFragment()
        getActivityFm()?.beginTransaction()?.let { transaction ->
            transaction.addToBackStack(tag)
            transaction.addAnimationsAndHandlePlayerForFullscreenFragment(fragment, tag)
            transaction.commit()
        }
    }

    fun toFullScreenFragment(fragment: Fragment, tag: String? = null) {
        if (activity?.isFinishing == true || getActivityFm()?.isStateSaved == true) {
            return
        }

        closeLoadingFragment()
        getActivityFm()?.beginTransaction()?.let { transaction ->
            transaction.addAnimationsAndHandlePlayerForFullscreenFragment(fragment, tag)
            // Without history, commitNow puts the overlay in place before returning, so a
            // getFullScreenFragment check right after already sees it.
            transaction.commitNow()
        }
    }

    fun closeLoadingFragment() {
        // Removes only the fragment tagged LOADING_FRAGMENT_TAG from the activity's manager,
        // synchronously. When there is no such fragment, nothing is committed.
        if (getActivityFm() == null) return

        val loadingFragment = getActivityFm()?.findFragmentByTag(LOADING_FRAGMENT_TAG)
        loadingFragment?.let {
            getActivityFm()?.beginTransaction()?.let { transaction ->
                transaction.remove(it)
                transaction.commitNow()
            }
        }
    }

    private fun withAuth(
        noAuth: (() -> Unit)? = null,
        auth: () -> Unit,
    ) {
        // A user counts as signed in when the manager reports a login or a token exists. noAuth
        // may be null, and then a signed-out user gets no reaction at all.
        if (authorizationManager.isLoggedIn() || authorizationManager.hasAuthToken()) {
            auth()
        } else {
            noAuth?.invoke()
        }
    }

    fun toShowcase(
        url: String? = null,
        catalogCategoryId: String? = null,
        isFromStart: Boolean = false,
        isNeedAnimation: Boolean = true,
        fromShowcase: String? = null
    ) {
        // Channel URLs, meaning those containing AUTHOR_PATH, also trigger the channel popup
        // lookup.
        if (url?.contains(AUTHOR_PATH) == true) {
            fetchCommunicationPopups(SLUG_CHANNEL)
        }
        nav(
            fragment = ShowcaseFragment.instance(url, catalogCategoryId, fromShowcase),
            tag = SHOWCASE_SCREEN,
            isFromStart = isFromStart,
            isNeedAnimation = isNeedAnimation
        )
    }

    /**
     * Pushes a screen inside the current tab using the tab's child manager or the fallback first
     * manager, and does nothing when neither exists. The entry is named by the tag, so a method
     * such as closeGidFragment can pop it by that name later.
     */
    private fun nav(
        fragment: Fragment,
        tag: String,
        isFromStart: Boolean = false,
        isNeedAnimation: Boolean = true,
    ) {
        val fm = childFragmentManager() ?: return

        // Before the activity reaches RESUMED, commitAllowingStateLoss is used so that a saved
        // state does not make the commit throw.
        val isResumed = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true

        fm.beginTransaction().apply {
            // shouldPost marks that, for a start-up move, the first back-stack change this
            // listener sees must not increment the page-load id.
            var shouldPost = isFromStart
            addToBackStack(tag)
            replace(R.id.childContainer, fragment, tag)

            if (isNeedAnimation) {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            }

            if (isResumed) {
                commit()
            } else {
                commitAllowingStateLoss()
            }

            // Each nav call registers one more listener on the manager. On every back-stack change
            // it refreshes the analytics screen and, apart from the first call of a start-up nav,
            // increments the page-load id. For example, with isFromStart true the push itself
            // increments nothing but the next pop does. With isFromStart false the id goes up
            // right below and again when the listener sees the push.
            fm.addOnBackStackChangedListener {
                setLastFragmentScreenParams()
                if (!shouldPost) {
                    pageLoadIdHolder.increment()
                }
                shouldPost = false
            }
            if (!isFromStart) {
                pageLoadIdHolder.increment()
            }
        }
    }

    fun toChannel(authorId: String, isEndsWithSlash: Boolean = false) {
        val activity = activity ?: return

        // The URL is the endpoint, then AUTHOR_PATH, then the id. With isEndsWithSlash a slash is
        // appended, so id "42" gives the endpoint followed by video/person/42/.
        val url = "${activity.endpoint.getUrl()}$AUTHOR_PATH$authorId"
        toShowcase(
            if (isEndsWithSlash) {
                "$url/"
            } else {
                url
            }
        )
        // The player is closed after the channel has been pushed, so the channel is what remains
        // once the player leaves the screen.
        closePlayer()
    }

    fun toChannelDescription(channelName: String, channelDescription: String, requestTag: String? = null) {
        // Returns early without an activity manager; otherwise the description opens as an overlay
        // without history.
        if (getActivityFm() == null) return

        toFullScreenFragment(
            ChannelDescriptionFragment.createInstance(channelName, channelDescription, requestTag)
        )
    }

    override fun toEnsureLogoutAlert() {
        toFullscreenAlert(AlertType.ENSURE_LOGOUT)
    }

    fun toHistory() {
        // The popup lookup runs before the sign-in check, so it also happens for signed-out users.
        fetchCommunicationPopups(SLUG_MY_HISTORY)
        // Signed-out users get the QR sign-in. Its success callback pops the top entry of the
        // tab's child back stack and then calls this method again, which takes the signed-in
        // branch once withAuth passes. toPlaylists, toWatchLater, toLikedVideos and
        // toSubscriptions follow the same pattern.
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "moe_istoriya_prosmotrov") { _, _ ->
                    closeTopFragment()
                    toHistory()
                }
            },
        ) {
            val activity = activity
            // Without an activity, the showcase still opens, with a null URL.
            toShowcase(if (activity != null) "${activity.endpoint.getUrl()}$HISTORY_PATH" else null)
        }
    }

    override fun back() {
        // The Boolean that handleBackPressed returns is dropped here.
        handleBackPressed()
    }

    /** Up from the top of the search results: back to the search screen they were opened from. */
    fun handleUpKey() {
        // Runs exactly the back-key path, through back and handleBackPressed.
        back()
    }

    override fun backFromCardPayScreen() {
        // Pops one full-screen back-stack entry if there is one, and otherwise closes all
        // overlays.
        handleFullscreenBackPressed()
    }

    fun clearChildBackStack(onBackStackCleared: () -> Unit) {
        val fm = childFragmentManager()
        // popBackStack only enqueues the pop, so the callback below runs before the child entries
        // are actually gone.
        fm?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        onBackStackCleared()
    }

    fun restorePlayerVisibility() {
        // Unlike openPlayer, this only makes the provider show its player. It attaches no fragment
        // and changes no lifecycle.
        if (currentPlayerUiProvider == null) {
            val activity = activity ?: return
            currentPlayerUiProvider = NewPlayerUiProvider(activity)
        }
        currentPlayerUiProvider?.showPlayer()
    }

    fun requestFocusToPlayer() {
        // Focus goes to the player fragment's root view; nothing happens when the provider, the
        // fragment or its view is missing.
        currentPlayerUiProvider?.getPlayerFragment()?.view?.requestFocus()
    }

    fun toNoInternetError() {
        // The no-internet alert is pushed into the tab's back stack under ERROR_SCREEN, not into
        // the full-screen container.
        nav(
            fragment = AlertFragment.createInstance(AlertType.NO_INTERNET, null, null),
            tag = ERROR_SCREEN
        )
    }

    override fun toPlaylist(playlistId: String) {
        fetchCommunicationPopups(SLUG_PLAYLIST)
        nav(
            fragment = TvPlaylistFragment.newInstance(playlistId.toPlaylistFuture(renritecHostProvider)),
            tag = PLAYLIST_SCREEN
        )
    }

    override fun toSearch(searchQuery: String) {
        fetchCommunicationPopups(SLUG_SEARCH)
        nav(
            fragment = SearchFragment.createInstance(searchQuery),
            tag = SEARCH_SCREEN
        )
    }

    override fun toSearchResults(query: String, searchSource: SearchSource) {
        fetchCommunicationPopups(SLUG_SEARCH_RESULT)
        nav(
            fragment = TvSearchResultsFragment.newInstance(
                searchQuery = query,
                searchSource = searchSource
            ),
            tag = SEARCH_RESULTS_SCREEN
        )
    }

    fun isAnyTabSelected(): Boolean {
        // True when a tab container exists and has a tag; selectTab always tags it with the tab
        // name.
        return getTabFragment()?.tag != null
    }

    fun isCurrentTabProfile(): Boolean {
        // selectTab sets the container's tag to the tab name, so this is a plain name comparison
        // with PROFILE_TAB.
        return getTabFragment()?.tag == "PROFILE_TAB"
    }

    /**
     * With no provider, the player counts as not on top.
     */
    fun isPlayerOnTop(): Boolean = currentPlayerUiProvider?.isVisible() == true

    /**
     * Marks the tab shown in R.id.container as selected in the nav bar. Written from its Java
     * caller PlaylistViewModel.
     */
    fun updateSelectedTab() {
        // Does nothing when there is no tab fragment or when its tag matches no menu option.
        getTabFragment()?.tag?.let { handleNavBarData(it) }
    }

    /**
     * The router cannot navigate while the activity finishes or after its state is saved.
     */
    fun isBusy(): Boolean = activity?.isFinishing == true || getActivityFm()?.isStateSaved == true

    fun selectTab(
        tab: String,
        isNeedForceUpdateTab: Boolean = false,
        isFromDeepLink: Boolean = false,
        searchQuery: String = "",
        isFromStart: Boolean = false
    ) {
        // Either the tab container is replaced, or the current tab only gets focus back. The nav
        // bar selection is updated in both cases.
        val isNeedReplaceTab = isNeedReplaceTab(tab, isNeedForceUpdateTab, isFromDeepLink)

        if (isNeedReplaceTab) {
            getActivityFm()?.beginTransaction()?.let { transaction ->
                transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out,
                )
                // The container is tagged with the tab name. The tab checks in this class read
                // that tag as the current tab's name.
                transaction.replace(
                    R.id.container,
                    TabContainerFragment.newInstance(tab, searchQuery = searchQuery, isFromStart = isFromStart),
                    tab,
                )
                // commitNowAllowingStateLoss puts the new tab in place at once, even after the
                // state has been saved.
                transaction.commitNowAllowingStateLoss()
            }

            activity?.let {
                // Analytics gets the new tab's screen params immediately, without waiting for a
                // back-stack change.
                val params = AnalyticsScreen(tab.toAnalyticsScreenParams())

                it.analyticsProvider.setCurrentScreen(params)
            }
        } else {
            // A zero-delay post moves the focus request to a later pass of the main looper rather
            // than doing it inside this call.
            getTabFragment()?.view?.let { view ->
                view.postDelayed({ view.requestFocus() }, 0L)
            }
        }

        handleNavBarData(tab)
    }

    private fun isNeedReplaceTab(tab: String, isNeedForceUpdateTab: Boolean, isFromDeepLink: Boolean): Boolean {
        // A tab is rebuilt when forced, when none exists, for deep links, when another tab is
        // asked for, or when the current tab has pushed screens. For example, asking for MAIN_TAB
        // while MAIN_TAB shows with one child entry and no flags gives false, so it only
        // refocuses. With two child entries it gives true, and a fresh container replaces the tab.
        return isNeedForceUpdateTab ||
            getTabFragment() == null ||
            isFromDeepLink ||
            getTabFragment()?.tag != tab ||
            isChildFragmentBackStackNotEmpty()
    }

    private fun isChildFragmentBackStackNotEmpty(): Boolean {
        val fm = childFragmentManager() ?: return false
        // A count of exactly one still counts as empty; only two or more entries count as pushed
        // screens.
        return fm.backStackEntryCount > NOT_EMPTY_BACK_STACK_THRESHOLD_VALUE
    }

    private fun getTabContainer(): View? = activity?.findViewById(R.id.container)

    fun setNavBar(navigationLayout: NavMenuLayout?) {
        navBarView = navigationLayout
    }

    fun setFirstFm(fm: FragmentManager) {
        // Only the first manager is kept. Later calls are ignored until the stored one has been
        // collected.
        if (firstFm.get() == null) {
            firstFm = WeakReference(fm)
        }
    }

    fun onActivityCreate(activity: MainActivity) {
        this.activity = activity
    }

    fun onActivityDestroy() {
        // The provider is released before the references are cleared; the next openPlayer builds a
        // new one for the next activity.
        currentPlayerUiProvider?.onActivityDestroy()
        currentPlayerUiProvider = null
        setNavBar(null)
        this.activity = null
    }

    fun toPlaylists() {
        fetchCommunicationPopups(SLUG_MY_PLAYLISTS)
        // Same pattern as toHistory: popup lookup, then either sign-in or the favourite playlists
        // showcase.
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "moe_pleilisty") { _, _ ->
                    closeTopFragment()
                    toPlaylists()
                }
            },
        ) {
            activity?.let { activity ->
                toShowcase("${activity.endpoint.getUrl()}$FAVORITE_PLAYLISTS")
            }
        }
    }

    fun closePlayer(isBackPressed: Boolean = false) {
        // The player is told first that it is being closed from outside. Without an activity
        // manager, this event is all that happens.
        playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.PlayerClosedExternally)
        getActivityFm()?.beginTransaction()?.let { transaction ->
            paymentContextController.isFromSubscriptionPayment = false
            currentPlayerUiProvider?.closePlayer()
            // The tab, hidden while the player covered it, is allowed back to RESUMED, and main
            // content is marked active.
            getTabFragment()?.takeIf { getTabContainer()?.isVisible == false }?.let { tabFragment ->
                transaction.setMaxLifecycle(tabFragment, Lifecycle.State.RESUMED)
                activity?.setMainContentActive(true)
            }
            // After the commit, analytics is set from the new top. On back press, the top child
            // fragment, or else the top activity fragment, is told that the player closed, but
            // only if it implements OnPlayerCloseListener.
            transaction.runOnCommit {
                setLastFragmentScreenParams()
                if (isBackPressed) {
                    val lastFragment = childFragmentManager()?.fragments?.lastOrNull()
                        ?: getActivityFm()?.fragments?.lastOrNull()
                    (lastFragment as? OnPlayerCloseListener)?.onPlayerClosed()
                }
            }
            pageLoadIdHolder.increment()
            // commitNow runs the transaction and its runOnCommit action before closePlayer
            // returns.
            transaction.commitNow()
        }
    }

    fun toExit() {
        toFullScreenFragment(fragment = ExitFragment(), tag = EXIT_SCREEN)
    }

    override fun openPhoneBindingFromGid(isFromBuySubscription: Boolean) {
        activity?.openPhoneBinding(AuthScreen.PhoneBindingTv, isFromBuySubscription)
    }

    override fun startLogin(
        isFullscreen: Boolean,
        sourceTitle: String?,
        sourceAnalyticsName: String?,
        isFromBuySubscription: Boolean,
        successAuthCallback: (Boolean, String?) -> Unit
    ) {
        // isFullscreen picks the full-screen QR sign-in; otherwise the injected one is used.
        // startAuth's error callback shows the general error alert.
        val loginType = if (isFullscreen) AuthScreen.SignInByQrFullscreen else AuthScreen.SignInByQrInjected
        activity?.let {
            it.startAuth(
                sourceTitle,
                sourceAnalyticsName,
                isFromBuySubscription,
                loginType,
                successAuthCallback,
            ) {
                toFullscreenAlert(AlertType.GENERAL_ERROR)
            }
        }
    }

    override fun openGidAuthSafeModeFragment(
        sourceTitle: String?,
        sourceAnalyticsName: String?,
    ) {
        // Pushed in the tab under SafeModeQrGidFragment, the name that closeGidFragment pops.
        nav(
            fragment = createGidAuthSafeModeFragment(
                sourceTitle,
                sourceAnalyticsName,
            ),
            tag = "SafeModeQrGidFragment",
        )
    }

    override fun openGalleryComponents(
        theme: GalleryTheme,
        product: GalleryProduct,
        uiSystem: UiSystem
    ) {
        nav(
            fragment = createGalleryComponentsFragment(
                theme,
                product,
                uiSystem,
            ),
            tag = "gallery_components_main",
        )
    }

    // The debug panel's gallery entry (it names no theme, product or toolkit): the system theme's Renritec gallery in Compose.
    override fun openGalleryComponents() = openGalleryComponents(GalleryTheme.SYSTEM, GalleryProduct.RENRITEC, UiSystem.COMPOSE)

    override fun openGidAuthFragmentForSubscription(
        sourceTitle: String,
        sourceAnalyticsName: String?,
        isContinuous: Boolean
    ) {
        // Shown as an overlay tagged GID_AUTH, the tag that closeGidAuthFragment searches for.
        toFullScreenFragment(
            fragment = createGidAuthFragment(
                sourceTitle,
                sourceAnalyticsName,
                isContinuous,
            ),
            tag = "GID_AUTH",
        )
    }

    override fun closeGidFragment() {
        val fm = childFragmentManager()
        // POP_BACK_STACK_INCLUSIVE pops the named entry and every entry above it. When no entry
        // has that name, nothing is popped.
        fm?.popBackStack("SafeModeQrGidFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun toProfile() {
        fetchCommunicationPopups(SLUG_PROFILE)
        // After sign-in, the callback first pops the safe-mode QR entry, then the top child entry,
        // and then opens the profile again.
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "profile") { _, _ ->
                    closeGidFragment()
                    closeTopFragment()
                    toProfile()
                }
            },
        ) {
            nav(fragment = ProfileFragment(), tag = PROFILE_SCREEN)
        }
    }

    /** The sign-in by activation code (TvLinkLoginFragment), as the TV profile and update screens open it. */
    fun toLoginByLink() {
        nav(fragment = TvLinkLoginFragment(), tag = AUTH_FRAGMENT_TAG)
    }

    /** The user agreement the sign-in screens link to: the terms page. */
    fun toUserAgreement() {
        openTerms(TermsRoute.ABOUT_US.termsName, false)
    }

    fun openDraneVik(fragment: Fragment, isFullscreen: Boolean) {
        if (isFullscreen) {
            // A full-screen screen joins the back stack only when a non-loading overlay is already
            // shown, so back returns to that overlay; otherwise it replaces without history. Only
            // the history branch creates an entry named RU_PASS_TAG for closeRuPassFragment to
            // pop.
            if (getFullScreenFragment() != null && getFullScreenFragment() !is LoadingFragment) {
                toFullScreenFragmentWithHistory(fragment, RU_PASS_TAG)
            } else {
                toFullScreenFragment(fragment, RU_PASS_TAG)
            }
        } else {
            // Screens that are not full screen are pushed into the tab under AUTH_FRAGMENT_TAG.
            nav(fragment, AUTH_FRAGMENT_TAG)
        }
    }

    override fun openTermsFromGid(startDestination: String, isFromSubscription: Boolean) {
        val activity = activity ?: return
        // Needs both an activity and a non-null getDraneVik result; otherwise nothing happens.
        if (activity.getDraneVik() == null) return

        val destination = TermsRoute.fromTermsName(startDestination).toStartDestination()
        val fragment: BaseRuPassFragment = RuPassFragmentInjected()
        // The destination is set on the new fragment before it is pushed into the tab under
        // TermsFragment.
        fragment.openDestination(destination, isFromSubscription)
        nav(fragment, "TermsFragment")
    }

    override fun openSingInWithPhoneFullScreenFragment() {
        // isInjected is written before the event is sent, so whoever handles the event sees the
        // new value. Here false goes with OpenSignInWithPhone(true); the injected variant below
        // pairs them the other way round.
        activity?.getDraneVikViewModel()?.let { viewModel ->
            viewModel.isInjected = false
            viewModel.events.send(OpenSignInWithPhone(true))
        }
    }

    override fun openSingInWithPhoneInjectedFragment() {
        activity?.getDraneVikViewModel()?.let { viewModel ->
            viewModel.isInjected = true
            viewModel.events.send(OpenSignInWithPhone(false))
        }
    }

    fun closeRuPassFragment() {
        // Pops the activity back stack down past the entry named RU_PASS_TAG; nothing happens if
        // no such entry exists.
        getActivityFm()?.popBackStack(RU_PASS_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun closeGidAuthFragment() {
        val fm = getActivityFm()
        // Gives up while the activity manager is missing, its state is saved, or the activity is
        // finishing.
        val shouldCommit = when {
            fm == null -> false
            fm.isStateSaved -> false
            activity?.isFinishing == true -> false
            else -> true
        }

        if (fm == null || !shouldCommit) {
            return
        }

        // A GID_AUTH fragment found in the tab's child manager is removed at once.
        childFragmentManager()?.let { childFm ->
            val fragment = childFm.findFragmentByTag("GID_AUTH")
            fragment?.let {
                childFm.beginTransaction().apply {
                    remove(fragment)
                    commitNow()
                }
            }
        }

        // In the activity manager, the fragment is first moved down to CREATED, which tears down
        // its view, and then the entry of that name is popped synchronously.
        val fragment = fm.findFragmentByTag("GID_AUTH")
        fragment?.let {
            fm.beginTransaction().apply {
                setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                commitNow()
            }
            fm.popBackStackImmediate("GID_AUTH", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun closeGidAuthFragmentWithFullScreenContainer() {
        closeFullScreenFragment()
    }

    fun handleFullscreenBackPressed() {
        // With entries on the activity back stack, one is popped asynchronously and the page-load
        // id goes up; with none, every overlay is removed. For example, a card screen opened with
        // history over the payment methods leaves one entry, so back shows the payment methods
        // again.
        if ((getActivityFm()?.backStackEntryCount ?: 0) > 0) {
            getActivityFm()?.popBackStack()

            pageLoadIdHolder.increment()
        } else {
            closeFullScreenFragment()
        }
    }

    override fun closeSafeModeExitScreenAfterLogout() {
        // Overlays close first, then the top tab entry, and then the profile opens again, asking
        // for sign-in if the user is now signed out.
        closeFullScreenFragment()
        closeTopFragment()

        toProfile()
    }

    override fun closeTopFragment() {
        // An asynchronous pop of one entry in the tab's child manager, or in the fallback manager.
        childFragmentManager()?.popBackStack()
    }

    override fun closeSafeModeExitScreen() {
        closeFullScreenFragment()
        selectTab("MAIN_TAB")
    }

    override fun closeChoosePaymentVariant(isFromPlayer: Boolean) {
        // The deep-link subscription screen leaves the tab first, then one full-screen step goes
        // back.
        closeDeepLinkFragment()
        handleFullscreenBackPressed()
    }

    override fun closeQrFragment() {
        closeDeepLinkFragment()
        handleFullscreenBackPressed()
    }

    override fun closeFullScreenFragment() {
        // Clears all overlays. The activity back stack is popped to empty synchronously, then the
        // remaining full-screen fragments are removed with commitNow.
        val fm = getActivityFm() ?: return

        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().let {
            closeFullScreenFragmentTransactionBody(it, fm)
            it.commitNow()
        }
    }

    /**
     * Same steps as closeFullScreenFragment, except that the removal is only scheduled with commit
     * and may finish after this returns. The back-stack pop itself is still immediate.
     */
    fun scheduleCloseFullScreenFragment() {
        val fm = getActivityFm() ?: return

        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().let {
            closeFullScreenFragmentTransactionBody(it, fm)
            it.commit()
        }
    }

    /**
     * The reverse of the overlay preparation. An attached player plays, is allowed RESUMED, is
     * shown and is reported as shown; otherwise a hidden tab is resumed and main content marked
     * active.
     */
    private fun closeFullScreenFragmentTransactionBody(transaction: FragmentTransaction, fm: FragmentManager) {
        transaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out,
        )
        // NOTE: В зависимости от того поверх какого таба открывается плеер, применяется нужная логика для фрагментов
        // под плеером и самим плеером
        if (currentPlayerUiProvider?.isAttached() == true) {
            currentPlayerUiProvider?.play()
            currentPlayerUiProvider?.getPlayerFragment()?.let { playerFragment ->
                transaction.setMaxLifecycle(playerFragment, Lifecycle.State.RESUMED)
            }
            paymentContextController.isFromSubscriptionPayment = false
            currentPlayerUiProvider?.showPlayer()

            sendPlayerShowAfterFullscreenFragment()
        } else {
            getTabFragment()?.takeIf { getTabContainer()?.isVisible == false }?.let { tabFragment ->
                transaction.setMaxLifecycle(tabFragment, Lifecycle.State.RESUMED)
                activity?.setMainContentActive(true)
            }
        }
        // A fragment's id is the id of its container, so this removes each fragment that the
        // activity manager placed in R.id.fullScreenContainer.
        fm.fragments.forEach {
            if (it.id == R.id.fullScreenContainer) {
                transaction.remove(it)
            }
        }

        pageLoadIdHolder.increment()
    }

    private fun sendPlayerShowAfterFullscreenFragment() {
        // Reports the player screen only when there is a session and the current item has a
        // VIDEO_ID_METADATA_KEY extra. The second argument tells whether a
        // STREAM_TYPE_METADATA_KEY extra is present.
        val session = playerController.currentSession.value ?: return
        val player = session.player
        val videoId = player.currentMediaItem?.mediaMetadata?.extras?.getString("VIDEO_ID_METADATA_KEY") ?: return
        val streamType = player.currentMediaItem?.mediaMetadata?.extras?.getString("STREAM_TYPE_METADATA_KEY")

        playerEventTracker.onScreenShown(videoId, streamType != null)
    }

    override fun toMainTab() {
        selectTab("MAIN_TAB")
    }

    // The deep link navigator's screens (TvDeeplinkHandler; nothing implemented it): each is this Router's own screen or tab.
    override fun toShowcase(showcaseUrl: String) = toShowcase(url = showcaseUrl)
    /**
     * Goes through openPlayer with an empty playlist, so an alert overlay is closed and the tab is
     * capped as for any video.
     */
    override fun toVideo(videoId: String) = openPlayer(Video(videoHash = videoId), emptyList())
    override fun toHome() = toMainTab()
    override fun toMain() = toMainTab()
    override fun toPaidSubscription() = toPaidSubscriptionTab()
    /**
     * The tab deep links pass isFromDeepLink, which makes selectTab rebuild the tab even when it
     * is already shown. toHome, toMain and toPaidSubscription do not pass it.
     */
    override fun toCatalog() = selectTab("CATEGORY_TAB", isFromDeepLink = true)
    override fun toKids() = selectTab("KIDS_TAB", isFromDeepLink = true)
    override fun toTvChannels() = selectTab("TV_TAB", isFromDeepLink = true)
    override fun toSport() = selectTab("SPORT_TAB", isFromDeepLink = true)
    override fun toMySubscriptions() = toSubscriptions()
    override fun toMyWatchLater() = toWatchLater()
    override fun toMyPlaylists() = toPlaylists()
    override fun toMyWatchHistory() = toHistory()

    override fun closeDeepLinkFragment() {
        // Acts only when the tab or fallback manager holds a fragment tagged
        // DEEPLINK_SUBSCRIPTION. Its removal is committed asynchronously and followed by a pop of
        // the top entry.
        val fm = childFragmentManager() ?: return

        fm.findFragmentByTag(DEEPLINK_SUBSCRIPTION)?.let {
            fm.beginTransaction().let { transaction ->
                transaction.remove(it)
                transaction.commit()
            }
            fm.popBackStack()
        }
    }

    private fun handleNavBarData(tab: String) {
        val navBarView = navBarView ?: return
        // Compares the tab string with each menu option's tag; a string with no match leaves the
        // selection unchanged.
        val currentMenuItem = MainMenuOption.entries.find {
            it.tag == tab
        }

        currentMenuItem?.let {
            navBarView.setTabSelected(it.idRes)
        }
    }

    /**
     * The inject delegates and the getKoin().get calls in this class resolve through this
     * app-level Koin.
     */
    override fun getKoin(): Koin = getAppKoin()

    override fun toFirstPaymentScreen(
        productCode: String?,
        source: SubscriptionSource,
        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit,
    ) {
        // The flag is set even without an activity, in which case nothing else runs.
        paymentContextController.isFromSubscriptionPayment = true

        activity?.lifecycleScope?.launch {
            val authData = authorizationManager.authorizedUserValue
            // A signed-in user without a linked phone is sent to continuous phone binding, with
            // the product code and source stored on the main view model. With no signed-in user
            // data, or with a linked phone, the payment callback runs instead.
            if (authData != null && authData.isPhoneLinked().not()) {
                activity?.mainViewModel?.openPhoneBindingTv = productCode
                activity?.mainViewModel?.openPhoneBindingTvSource = source
                activity?.openPhoneBinding(AuthScreen.PhoneBindingTvContinuous, true)
            } else {
                handleSubscriptionPaymentMethodCallback(productCode, source)
            }
        }
    }

    override suspend fun toAuthorization(
        sourceTitle: String?,
        sourceAnalyticsName: String?
    ): TvAuthRouter.AuthResult {
        // Shows the injected sign-in with a success callback that does nothing; the result is
        // taken from the state flow below instead.
        startLogin(
            isFullscreen = false,
            sourceTitle = sourceTitle,
            sourceAnalyticsName = sourceAnalyticsName,
        ) { _, _ -> }

        // Ждём следующего изменения состояния авторизации после показа экрана входа
        val isAuthorized = authorizationManager.authorizationState
            .drop(1)
            .map { it is AuthorizationState.Authorized }
            .first()
        // drop(1) discards the first value collected, and first then suspends until another state
        // is emitted. The result is true only if that state is Authorized.
        return TvAuthRouter.AuthResult(isAuthorized)
    }

    private fun fetchCommunicationPopups(slug: String) {
        // Skipped while the player is visible. Otherwise the lookup runs in the activity's
        // lifecycle scope and is cancelled along with that lifecycle.
        if (isPlayerOnTop()) {
            return
        }
        activity?.let { activity ->
            activity.lifecycleScope.launch {
                // Only the first popup of a non-empty list is shown; a null or empty result shows
                // nothing.
                userCommunicationManager.getCommunicationPopupListBySlug(slug)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { communicationModels ->
                        openUserCommunicationFragment(communicationModels.first())
                    }
            }
        }
    }

    fun handleBackPressed(): Boolean {
        // Back is resolved in order. A visible player closes. An alert overlay that intercepts
        // back keeps the key. With no alert and no safe-mode exit overlay, enabled dispatcher
        // callbacks take the key first, then the tab, then the nav bar, and only after them
        // closeTopFragmentFinal. With one of those overlays, the dispatcher runs if it has enabled
        // callbacks and the overlays close as well. The result is true on every path.
        if (isPlayerOnTop()) {
            closePlayer(isBackPressed = true)
        } else if (findFullScreenAlertFragment()?.isInterceptNavBack() != true) {
            if (findFullScreenAlertFragment() == null && findFullScreenSafeModeExitFragment() == null) {
                if (activity?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    return true
                }

                if (getTabFragment()?.isInterceptNavBack() != true && navBarView?.onBackPressed() != true) {
                    closeTopFragmentFinal()
                }
            } else {
                if (activity?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }

                closeFullScreenFragment()
            }
        }
        return true
    }

    /**
     * The last back step inside a tab. With two or more child entries the top one is popped,
     * unless it is a special alert. Otherwise: no tab ends in onLastScreenBack, another tab
     * switches to MAIN_TAB, and MAIN_TAB ends in onLastScreenBack.
     */
    fun closeTopFragmentFinal() {
        getActivityFm() ?: return
        val fragment = childFragmentManager() ?: return

        val fragmentDefaultRoot = fragment.findFragmentById(R.id.childContainer)
        // A special alert at the top of the child container is not popped; back then acts as if
        // the stack were at its root. For example, with three entries and such an alert on top, a
        // tab other than MAIN_TAB switches to MAIN_TAB.
        val isSubmenuFragmentForDispose = fragmentDefaultRoot is AlertFragment &&
            fragmentDefaultRoot.isSpecialAlertType()

        if (fragment.backStackEntryCount > NOT_EMPTY_BACK_STACK_THRESHOLD_VALUE && !isSubmenuFragmentForDispose) {
            closeTopFragment()
            return
        }

        val tabFragment = getTabFragment()

        when {
            tabFragment == null -> {
                activity?.onLastScreenBack()
                setLastFragmentScreenParams()
            }

            tabFragment.tag != "MAIN_TAB" -> {
                selectTab("MAIN_TAB")
            }

            else -> activity?.onLastScreenBack()
        }
    }

    private fun findFullScreenAlertFragment(): AlertFragment? =
        getFullScreenFragment() as? AlertFragment

    private fun findFullScreenSafeModeExitFragment(): Fragment? =
        getFullScreenFragment() as? SafeModeExitFragment

    fun setLastFragmentScreenParams() {
        // Without an activity, the analytics screen is not updated.
        val activity = activity ?: return
        val screenParams = getLastFragmentScreenParams()

        activity.analyticsProvider.setCurrentScreen(screenParams)
    }

    /**
     * Screen name rules, first match wins. The player tag is used when the player is the top
     * activity fragment. The tab tag is used for a URL-less showcase, a URL-less profile tab, or a
     * tab whose child shows that tab's fixed feed URL. The child tag is used for a URL-less
     * non-showcase child. Otherwise the child's url argument is used, or the tab tag. For example,
     * SubscriptionsFragment pushed under SHOWCASE_SCREEN with no url argument reports the tab tag.
     */
    private fun getLastFragmentScreenParams(): AnalyticsScreen {
        val last = getActivityFm()?.fragments?.lastOrNull()
        val lastChild = childFragmentManager()?.fragments?.lastOrNull()

        // The showcase presenter's own screen name is added only when a showcase is the top child
        // and the player is not the top activity fragment.
        val lastShowcaseScreenName = if (lastChild is ShowcaseFragment && last !is TvPlayerFragment) {
            lastChild.presenter.getAnalyticsScreenName()
        } else {
            null
        }

        val lastChildUrl = lastChild?.arguments?.getString("url")

        val screenName = when {
            last?.tag == PLAYER_SCREEN -> PLAYER_SCREEN

            lastChildUrl == null && lastChild?.tag == SHOWCASE_SCREEN -> last?.tag

            lastChildUrl == null && last?.tag == "PROFILE_TAB" -> last.tag

            lastChildUrl == "https://video.example/api/feeds/kids" && last?.tag == "KIDS_TAB" -> last.tag

            lastChildUrl == "https://video.example/api/feeds/live_smarttv" && last?.tag == "TV_TAB" -> last.tag

            lastChildUrl == "https://video.example/api/feeds/smart_category" && last?.tag == "CATEGORY_TAB" -> last.tag

            lastChildUrl == null && lastChild?.tag != SHOWCASE_SCREEN -> lastChild?.tag

            else -> lastChild?.arguments?.getString("url") ?: last?.tag
        }

        return AnalyticsScreen(screenName.toAnalyticsScreenParams(), lastShowcaseScreenName)
    }

    private fun getActivityFm(): FragmentManager? = activity?.supportFragmentManager

    private fun childFragmentManager(): FragmentManager? {
        // Prefers the current tab's child manager and falls back to the stored first manager when
        // no tab container exists.
        val fm = getTabFragment()?.childFragmentManager ?: firstFm.get()
        return fm
    }

    private fun getTabFragment(): TabContainerFragment? =
        getActivityFm()?.findFragmentById(R.id.container) as? TabContainerFragment

    private fun getFullScreenFragment(): Fragment? = getActivityFm()?.findFragmentById(R.id.fullScreenContainer)

    private fun loginFromSubscriptions(sourceTitle: String? = null, successAuthCallback: (Boolean, String?) -> Unit) {
        // Subscription sign-in always uses the continuous full-screen QR screen, a fixed analytics
        // name and the buy-subscription flag.
        activity?.let { activity ->
            activity.startAuth(
                sourceTitle,
                "oformlenie_platnoi_podpiski",
                true,
                AuthScreen.SignInByQrFullscreenContinuous,
                successAuthCallback,
            ) {
                toFullscreenAlert(AlertType.GENERAL_ERROR)
            }
        }
    }

    override fun fromSubscriptionToAuth(
        title: String,
        productCode: String?,
        videoId: String?,
        source: SubscriptionSource,
        hasActiveSubscriptionCallback: suspend (String?, SubscriptionSource) -> Boolean,
        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit,
    ) {
        paymentContextController.isFromSubscriptionPayment = true

        // After sign-in, the subscription is checked in the activity's scope. An active one closes
        // overlays and reopens the current video, as after a payment; otherwise the payment method
        // callback continues the purchase. Without an activity the callback does nothing.
        loginFromSubscriptions(title) { _, _ ->
            activity?.let { activity ->
                activity.lifecycleScope.launch {
                    if (hasActiveSubscriptionCallback(productCode, source)) {
                        handlePlayerAfterSubscriptionStatusChanged()
                    } else {
                        handleSubscriptionPaymentMethodCallback(productCode, source)
                    }
                }
            }
        }
    }

    override fun closeLoadingFromSubscriptionsOnError(source: SubscriptionSource) {
        closeLoadingFragment()
        // For the advertisement source, the RU_PASS_TAG entry is popped. For other sources, the
        // player or tab is restored as when overlays close, but no full-screen fragment is removed
        // and the page-load id stays unchanged.
        if (source == SubscriptionSource.ADVERTISEMENT) {
            closeRuPassFragment()
        } else {
            getActivityFm()?.beginTransaction()?.let { transaction ->
                // NOTE: В зависимости от того поверх какого таба открывается плеер, применяется нужная логика для фрагментов
                // под плеером и самим плеером
                if (currentPlayerUiProvider?.isAttached() == true) {
                    currentPlayerUiProvider?.play()
                    currentPlayerUiProvider?.getPlayerFragment()?.let { playerFragment ->
                        transaction.setMaxLifecycle(playerFragment, Lifecycle.State.RESUMED)
                    }
                    paymentContextController.isFromSubscriptionPayment = false
                    currentPlayerUiProvider?.showPlayer()

                    sendPlayerShowAfterFullscreenFragment()
                } else {
                    getTabFragment()?.takeIf { getTabContainer()?.isVisible == false }?.let { tabFragment ->
                        transaction.setMaxLifecycle(tabFragment, Lifecycle.State.RESUMED)
                        activity?.setMainContentActive(true)
                    }
                }
                transaction.commitNow()
            }
        }
    }

    fun toWatchLater() {
        fetchCommunicationPopups(SLUG_MY_WATCH_LATER)
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "moe_smotret_pozhe") { _, _ ->
                    closeTopFragment()
                    toWatchLater()
                }
            },
        ) {
            activity?.let { activity ->
                toShowcase("${activity.endpoint.getUrl()}$WATCH_LATER_PATH")
            }
        }
    }

    fun toLikedVideos() {
        // Same sign-in pattern as toHistory, but without a popup lookup.
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "moe_ponravilos") { _, _ ->
                    closeTopFragment()
                    toLikedVideos()
                }
            },
        ) {
            activity?.let { activity ->
                toShowcase("${activity.endpoint.getUrl()}$LIKED_VIDEO_PATH")
            }
        }
    }

    fun toSubscriptions() {
        fetchCommunicationPopups(SLUG_MY_SUBSCRIPTIONS)
        withAuth(
            noAuth = {
                startLogin(sourceAnalyticsName = "moe_podpiski") { _, _ ->
                    closeTopFragment()
                    toSubscriptions()
                }
            },
        ) {
            // The subscriptions event is sent only on the signed-in branch, once each time the
            // screen opens.
            analyticsProvider.sendEvent(
                TvAnalyticsEventsEnum.SUBSCRIPTION,
                mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
            )

            // Tagged SHOWCASE_SCREEN, so the analytics screen rules treat it like a showcase.
            nav(fragment = SubscriptionsFragment(), tag = SHOWCASE_SCREEN)
        }
    }

    fun toDebugPanel() {
        nav(DebugPanelFragment(), DEBUG_PANEL_SCREEN)
    }

    override fun toSpeechRecognitionScreen(args: SpeechRecognitionScreenArgs) {
        nav(
            fragment = SpeechRecognitionApi.getFragmentForDebugPanel(args),
            tag = SPEECH_RECOGNITION_DEBUG_PANEL_SCREEN
        )
    }

    override fun toComplaint(contentId: String, contentType: String, isLegal: Boolean) {
        // An unknown content type falls back to CHANNEL; isLegal picks the legal page type,
        // otherwise the individual one.
        val type = ContentType.entries.find { it.value == contentType } ?: ContentType.CHANNEL
        val userType = if (isLegal) PageType.LEGAL else PageType.INDIVIDUAL

        val item = ReportFormArgs(type, userType, contentId)

        toFullScreenFragment(
            fragment = feedbackFormKoinApi.getReportFormFragment(item),
        )
    }

    override fun toComplainScreen(complainUrl: String) {
    }

    fun toPersonTypeMenu(contentType: ContentType, contentId: String) {
        // The right side menu is rebuilt each time: it is cleared, gets two person-type entries
        // that open the complaint with isLegal false or true, gets the complain title, and is then
        // toggled open.
        activity?.let { activity ->
            activity.binding.rightSideMenu.clear()
            activity.binding.rightSideMenu.addItem(activity.getString(R.string.individual_person)) {
                activity.openComplaint(contentId, contentType, isLegal = false)
            }
            activity.binding.rightSideMenu.addItem(activity.getString(R.string.legal_person)) {
                activity.openComplaint(contentId, contentType, isLegal = true)
            }
            activity.binding.rightSideMenu.setTitle(activity.getString(R.string.complain))
            activity.binding.rightSideMenu.toggle(true)
        }
    }

    override fun toPhoneBindingScreen(subscription: PaidSubscription) {
        activity?.let { activity ->
            activity.mainViewModel.phoneBindingState.subscription = subscription
            activity.getDraneVikViewModel()?.let { viewModel ->
                viewModel.isInjected = false
                viewModel.events.send(OpenAuthScreen(AuthScreen.PhoneBindingTvContinuous, true))
            }
            activity.setErrorCallback(null)
        }
    }

    internal fun toSuccessReportFragment() {
        toFullScreenFragment(feedbackFormKoinApi.getReportSuccessFragment())
    }

    override fun toSelectedSubscription(selectedSubscriptionKey: String) {
        // Tagged DEEPLINK_SUBSCRIPTION, the tag that closeDeepLinkFragment looks for.
        nav(
            createSelectedSubscriptionFragment(selectedSubscriptionKey),
            tag = DEEPLINK_SUBSCRIPTION,
        )
    }

    override fun toAppSettings() {
        with(Intent()) {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens the system app-details page for the fixed package name "ru.renritec.app".
            data = Uri.fromParts("package", "ru.renritec.app", null)
            // Without an activity no settings screen starts.
            activity?.startActivity(this, null)
        }
    }

    override fun toGeneralError() {
        toFullscreenAlert(AlertType.GENERAL_ERROR)
    }

    override fun toGeneralErrorWithBackNavigationSupport() {
        toFullscreenAlert(AlertType.GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT)
    }

    override fun toPaidSubscriptionErrorAlert() {
        toFullscreenAlert(AlertType.PAID_SUBSCRIPTIONS_ERROR)
    }

    override fun toDeleteCardScreen(screenTag: String) {
        toFullscreenAlert(AlertType.DELETE_CARD, fromScreen = screenTag)
    }

    override fun toCancelsubscriptionAlert(text: String) {
        toFullscreenAlert(AlertType.CANCEL_SUBSCRIPTION, stringArg = text)
    }

    override fun toTariffScreen(
        title: String,
        subtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    ) {
        // The tariffs screen always replaces the current overlay, without history.
        toFullScreenFragment(
            createTariffsFragment(
                title,
                subtitle,
                productCode,
                tariffCode,
                isFromPlayer,
                isRecover,
                videoId,
            ),
            tag = "TariffsFragment",
        )
    }

    override fun toChoosePaymentVariantScreen(
        qrTitle: String,
        subtitle: String,
        qrPaySubtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean,
        videoId: String
    ) {
        // When a non-loading overlay is already shown, the payment methods join the back stack and
        // get true in the isFromPlayer position. Otherwise they replace without history and get
        // the given isFromPlayer.
        if (getFullScreenFragment() != null && getFullScreenFragment() !is LoadingFragment) {
            toFullScreenFragmentWithHistory(
                createPaymentMethodsFragment(qrTitle, subtitle, qrPaySubtitle, productCode, tariffCode, true, videoId),
                PAYMENT_METHODS,
            )
        } else {
            toFullScreenFragment(
                createPaymentMethodsFragment(
                    qrTitle,
                    subtitle,
                    qrPaySubtitle,
                    productCode,
                    tariffCode,
                    isFromPlayer,
                    videoId
                ),
                PAYMENT_METHODS,
            )
        }
    }

    override fun toCardPayScreen(
        productCode: String,
        tariffCode: String,
        paymentMethodId: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    ) {
        val fragment: CardPayFragment = createCardPayFragment(
            productCode,
            paymentMethodId,
            tariffCode,
            isFromPlayer,
            isRecover,
            videoId,
        )

        // Same history rule as openDraneVik: a back-stack entry is added only over a non-loading
        // overlay.
        if (getFullScreenFragment() != null && getFullScreenFragment() !is LoadingFragment) {
            toFullScreenFragmentWithHistory(fragment, PAID_SUBSCRIPTIONS_CARD)
        } else {
            toFullScreenFragment(fragment, PAID_SUBSCRIPTIONS_CARD)
        }
    }

    override fun toQrPayScreen(
        title: String,
        subtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    ) {
        val fragment: QrPayFragment = createQrPayFragment(
            title,
            subtitle,
            productCode,
            tariffCode,
            isFromPlayer,
            isRecover,
            videoId,
        )

        if (getFullScreenFragment() != null && getFullScreenFragment() !is LoadingFragment) {
            toFullScreenFragmentWithHistory(fragment, QR_PAY)
        } else {
            toFullScreenFragment(fragment, QR_PAY)
        }
    }

    override fun toAdvertDisable(
        qrUrl: String?,
        title: String,
        description: String?,
        channelId: String,
        videoId: String,
        contentType: String,
        buttonText: String?
    ) {
        val fragment: SubscriptionPaymentFragment = createAdvertDisableFragment(
            title,
            description,
            channelId,
            videoId,
            contentType,
        )

        // Here any existing overlay, a loading one included, makes the screen join the back stack.
        if (getFullScreenFragment() != null) {
            toFullScreenFragmentWithHistory(fragment, ADVERT_DISABLE_SCREEN)
        } else {
            toFullScreenFragment(fragment, ADVERT_DISABLE_SCREEN)
        }
    }

    override fun toSafeModeExitScreen(isNeedLogout: Boolean) {
        // isNeedLogout travels in the fragment's arguments. handleBackPressed finds this overlay
        // by its type and closes all overlays on back.
        toFullScreenFragment(
            fragment = SafeModeExitFragment().apply { arguments = bundleOf("IS_NEED_LOGOUT_KEY" to isNeedLogout) },
            tag = SAFE_MODE_EXIT_SCREEN,
        )
    }

    override fun toPreviousScreen() {
        closeFullScreenFragment()
    }

    override fun toPaidSubscriptionTab() {
        selectTab("PAID_SUBSCRIPTIONS_TAB")
    }

    override fun toPaymentCardsTab() {
        // Opens the payment methods feed as a showcase; without an activity nothing opens.
        activity?.let { activity ->
            toShowcase("${activity.endpoint.getUrl()}$PAYMENT_METHODS_PATH")
        }
    }

    override fun toVijuShowcase() {
        activity?.let { activity ->
            toShowcase("${activity.endpoint.getUrl()}$VIJU_PATH")
        }
    }

    /**
     * Alert overlay without history. Unlike toFullScreenFragment it commits asynchronously, so the
     * alert is not yet in place when this returns.
     */
    fun toFullscreenAlert(
        alertType: AlertType,
        stringArg: String? = null,
        fromScreen: String? = null,
        isNeedForceUpdateTab: Boolean = false,
    ) {
        // Returns before the fragment is built when there is no activity manager.
        getActivityFm() ?: return

        val fragment = AlertFragment.createInstance(
            alertType = alertType,
            stringArg = stringArg,
            fromScreen = fromScreen,
            isFullscreen = true,
            isNeedForceUpdateTab = isNeedForceUpdateTab,
        )

        if (activity?.isFinishing == true || getActivityFm()?.isStateSaved == true) {
            return
        }

        closeLoadingFragment()
        getActivityFm()?.beginTransaction()?.let { transaction ->
            transaction.addAnimationsAndHandlePlayerForFullscreenFragment(fragment, tag = null)
            transaction.commit()
        }
    }

    /**
     * The in-tab variant: the alert is pushed into the child back stack under ALERT_SCREEN, so
     * back pops it like any other screen.
     */
    fun toAlert(alertType: AlertType, stringArg: String? = null, fromScreen: String? = null) {
        nav(
            fragment = AlertFragment.createInstance(alertType, stringArg, fromScreen),
            tag = ALERT_SCREEN
        )
    }

    override fun toRupassGeneralError() {
        // Always joins the back stack under ERROR_SCREEN, so handleFullscreenBackPressed returns
        // to the overlay beneath it. Among the alerts built here, only this one sets isSwitchTab.
        val fragment = AlertFragment.createInstance(
            alertType = AlertType.GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT,
            stringArg = null,
            fromScreen = null,
            isFullscreen = true,
            isSwitchTab = true,
        )

        toFullScreenFragmentWithHistory(fragment, ERROR_SCREEN)
    }

    internal fun toLoading() {
        // Tagged LOADING_FRAGMENT_TAG so closeLoadingFragment can find it, and each later overlay
        // call removes it first.
        toFullScreenFragment(
            fragment = LoadingFragment(),
            tag = LOADING_FRAGMENT_TAG
        )
    }

    override fun toPaidSubscriptions() {
        // Paid subscriptions are pushed into the current tab, not shown as an overlay.
        val fragment = createPaidSubscriptionsFragment()
        nav(fragment, PAID_SUBSCRIPTIONS)
    }

    override fun toStatusCheckScreen(
        productCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    ) {
        toFullScreenFragment(
            fragment = createStatusCheckFragment(
                productCode,
                videoId,
                isFromPlayer,
                isRecover,
            ),
            tag = PAID_STATUS_CHECK,
        )
    }

    /**
     * Tag values name fragments and back-stack entries, the path values are appended to the
     * activity's endpoint URL, and the SLUG values key the communication popup lookup.
     */
    companion object {
        const val ADVERT_DISABLE_SCREEN = "advert_disable"
        const val ALERT_SCREEN = "alert_auth"
        /**
         * Also the marker toShowcase looks for in a URL to fetch channel popups.
         */
        const val AUTHOR_PATH = "video/person/"
        const val AUTH_FRAGMENT_TAG = "AuthFragment"
        const val CATEGORY_ITEM_SHOWCASE = "category_item_showcase"
        const val DEBUG_PANEL_SCREEN = "debug_panel"
        const val DEEPLINK_SUBSCRIPTION = "deeplink_subscriptions"
        const val ERROR_SCREEN = "error"
        const val EXIT_SCREEN = "exit"
        const val FAVORITE_PLAYLISTS = "metainfo/playlist/favorite"
        const val HISTORY_PATH = "video/history"
        const val LIKED_VIDEO_PATH =
            "v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts"
        const val LOADING_FRAGMENT_TAG = "Loading"
        /**
         * isNeedReplaceTab and closeTopFragmentFinal treat a child back stack at or below this
         * count as being at its root.
         */
        private const val NOT_EMPTY_BACK_STACK_THRESHOLD_VALUE = 1
        const val PAID_STATUS_CHECK = "paid_status_check"
        const val PAID_SUBSCRIPTIONS = "paid_subscriptions"
        const val PAID_SUBSCRIPTIONS_CARD = "paid_subscriptions_card"
        const val PAID_SUBSCRIPTIONS_QR = "paid_subscriptions_qr"
        const val PAYMENT_METHODS = "payment_methods"
        const val PAYMENT_METHODS_PATH = "feeds/payment_methods"
        const val PLAYER_SCREEN = "player"
        const val PLAYLIST_SCREEN = "playlist_panel"
        const val PROFILE_SCREEN = "profile"
        private const val QR_PAY = "QrPayFragment"
        const val RU_PASS_TAG = "RuPass"
        const val SAFE_MODE_EXIT_SCREEN = "safe_mode_exit"
        const val SEARCH_RESULTS_SCREEN = "search_results"
        const val SEARCH_SCREEN = "search"
        const val SHOWCASE_SCREEN = "showcase"
        private const val SLUG_CHANNEL = "/channel/"
        private const val SLUG_MY_HISTORY = "/my/watch-history"
        private const val SLUG_MY_PLAYLISTS = "/my/playlists"
        private const val SLUG_MY_SUBSCRIPTIONS = "/my/subscriptions"
        private const val SLUG_MY_WATCH_LATER = "/my/watch-later"
        private const val SLUG_PLAYLIST = "/plst/"
        private const val SLUG_PROFILE = "/profile"
        private const val SLUG_SEARCH = "/search"
        private const val SLUG_SEARCH_RESULT = "/search_result"
        const val SPEECH_RECOGNITION_DEBUG_PANEL_SCREEN = "speech_recognition_debug_panel"
        const val TAG = "Router"
        const val VIJU_PATH = "feeds/viju"
        const val WATCH_LATER_PATH = "playlist/future"
    }
}
