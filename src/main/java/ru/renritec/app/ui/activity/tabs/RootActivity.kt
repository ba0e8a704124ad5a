/*
 * Hosts the app's fragment screens, player, popups and auth SDK screens in one activity, and turns
 * navigation commands, deeplinks, picture-in-picture events and network state into fragment
 * transactions and view changes. onCreate wires everything up. It holds the splash until startup
 * status returns and starts the initial-intent lookup before super.onCreate. It then collects
 * commands from newRouter, media pick requests, orientation changes and the network and offline
 * state on the lifecycle scope. Two routers share the work: router pushes and pops fragments and
 * reports each stack change through onFragmentStackChange, while newRouter emits RouterCommand
 * values that handleNewRouterCommands dispatches. Dialogs, pushed command screens and the auth SDK
 * screen are shown through priorityNavigationManager, which is emptied in onDestroy.
 */
package ru.renritec.app.ui.activity.tabs

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.StyleRes
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import ru.renritec.rutubecore.model.feeditems.FeedItem as RutubecoreFeedItem
import ru.renritec.rutubecore.ui.fragment.tabs.TabScreenArgs
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentParams as CoreTabsFragmentParams
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.getInstance
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import fastopen.FastOpenPlugin
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker as ForegroundTracker
import imagemetrics.ImageLoadingMetricsTracker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livestreaming.createLiveStreamingFragment
import ru.renritec.common.mediapicker.providers.MediaTypeProvider
import modalwindow.ModalWindow
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import orientation.OrientationManager
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.performanceanalytics.utils.ShortsPerformanceAttributes
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode as PlaybackMode
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import playerrotation.PlayerHostActivity
import playerrotation.RotationManager
import popup.PopupBuilder
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.rutubepopup.alert.PopupAlert
import ru.renritec.rutubepopup.button.PopupWithButton
import ru.renritec.rutubepopup.checkmark.PopupWithCheckMark
import ru.renritec.rutubepopup.dismissable.PopupDismissableWithIcon
import ru.renritec.rutubepopup.snackbar.PopupSnackBar
import ru.renritec.rutubepopup.titled.PopupWithTitle
import ru.renritec.uikit.notificationpopup.NotificationPopupWindow
import routercommand.BackCommand
import routercommand.ClosePlayerCommand
import routercommand.OpenFragmentCommand
import routercommand.PresenterActionCommand
import routercommand.RemoveFragmentCommand
import routercommand.RouterActionCommand
import routercommand.RouterCommand
import routercommand.ShowBottomSheetCommand
import routercommand.StartActivityCommand
import ru.renritec.app.R
import ru.renritec.rutubecore.manager.deeplink.DeeplinkRootNavigator
import ru.renritec.app.ui.activity.player.MainAppPlayerUiProviderFactory
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.app.ui.fragment.dialogs.PromoCodeInfoDialog
import ru.renritec.app.ui.fragment.main.MainFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.app.ui.fragment.ralratix.RalratixWebFragment
import ru.renritec.common.experiments.manager.data.SnackbarProgressBinder
import ru.renritec.common.mediapicker.picker.MediaContentPicker
import ru.renritec.common.mediapicker.picker.MediaContentPickerDelegate
import ru.renritec.common.navigation.priority.PriorityNavigationManager
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorView
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewDelegate
import ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.submenu.SubmenuBottomSheet
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.collectInLifecycle
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.PlayerScreenHost
import ru.renritec.player.pip.HiddenInPictureInPicture
import ru.renritec.player.pip.PipDelegate
import ru.renritec.player.plugin.renritec.endscreen.client.EndScreenClient
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsFeedFragment
import ru.renritec.player.ui.cast.common.discovery.DefaultCastDiscoveryDialog
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.FragmentStackChange
import ru.renritec.rutubecore.ui.adapter.feed.FeedImageLoadListener
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.startup.StartupStatusManager
import ru.renritec.streamcreating.presentation.fragment.StreamCreatingFragment
import ru.renritec.uikit.rutubepopup.snackbar.SnackbarPopupCallback
import ru.renritec.uikit.utils.getSystemNavBarInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import rutubepopup.prepareWindowForPopups
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenTracker
import screentracking.ObservingFragmentLifecycleCallbacks
import sheetdisplay.showBottomSheet
import sheetscreen.AboutSheet
import sheetscreen.AudioTracksSheet
import sheetscreen.DescriptionSheet
import sheetscreen.DownloadSheet
import sheetscreen.ExternalLinkSheet
import sheetscreen.FeedbackSheet
import sheetscreen.InjectionsSheet
import sheetscreen.PlaybackSheet
import sheetscreen.PlaylistSheet
import sheetscreen.QualitySheet
import sheetscreen.ReportSheet
import sheetscreen.ShareSheet
import sheetscreen.SleepTimerSheet
import sheetscreen.SpeedSheet
import sheetscreen.SubmenuSheet
import sheetscreen.SubtitlesSheet
import sheetscreen.VideoActionsSheet
import sheetscreen.VideoModelsSheet
import sheetscreen.VideoSettingsSheet
import sheettype.AboutSheetType
import sheettype.AudioTracksSheetType
import sheettype.DescriptionSheetType
import sheettype.DownloadSheetType
import sheettype.ExternalLinkSheetType
import sheettype.FeedbackSheetType
import sheettype.InjectionsSheetType
import sheettype.PlaybackSheetType
import sheettype.PlaylistSheetType
import sheettype.QualitySheetType
import sheettype.ReportSheetType
import sheettype.ShareSheetType
import sheettype.SleepTimerSheetType
import sheettype.SpeedSheetType
import sheettype.SubmenuSheetType
import sheettype.SubtitlesSheetType
import sheettype.VideoActionsSheetType
import sheettype.VideoModelsSheetType
import sheettype.VideoSettingsSheetType
import shortscategory.ShortsCategoryId
import shortsnavigation.ShortsNavigator
import streamnavigation.StreamCreatingNavigator
import streamnavigation.StreamStateListener
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewDelegateImpl
import trafficmonitorview.createTrafficMonitorView
import trafficmonitorview.hasTrafficMonitorView
import uploadnavigation.UploadNavigator
import videoedit.UploadVideoEditFragment
import vpnaccess.VpnAccessManager
import dialog.FeedItemDialogData
import handler.ResultHandler
import phonebinding.PhoneBindingSource
import androidx.appcompat.app.AlertDialog
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.PhoneBindingArgs
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo

/**
 * binding and presenter are used throughout but not declared here, so they come from the
 * supertypes. The interfaces listed let fragments, the player, shorts, stream and upload screens
 * call back into this activity.
 */
open class RootActivity : CoreRootActivity(),
    RenritecPopupEventListener,
    KoinComponent,
    RalratixWebFragment.Controller,
    PlayerScreenHost,
    ShortsNavigator,
    StreamCreatingNavigator,
    StreamStateListener,
    UploadNavigator,
    PlayerHostActivity {
    private companion object {
        /**
         * Tag under which openStreamCreatingFragment pushes the stream creating screen.
         * onStreamStopped finds that screen by its type, not by this tag.
         */
        private const val STREAM_CREATING_FRAGMENT_TAG = "STREAM_CREATING"

        /**
         * Upper bound on the system font scale, enforced in attachBaseContext. For example, a
         * system scale of 1.5 is overridden to 1.3, while 1.15 is left as it is.
         */
        private const val MAX_FONT_SCALE_VALUE = 1.3f

        /**
         * Fallback refresh rate used by setupRefreshRateValue below API 30 when neither a window
         * manager nor its default display is available.
         */
        private const val DEFAULT_SCREEN_REFRESH_RATE_MS = 60f
    }

    /**
     * Created on first access through the activity's ViewModelProvider, so it outlives
     * configuration changes. onCreate calls initialize on it after super.onCreate.
     */
    private val viewModel: RootViewModel by viewModels()

    /**
     * Assigned in onCreate before super.onCreate, so the lookup already exists by the time the
     * superclass's setup runs. It stays null before onCreate, and getInitialIntentAsync then
     * returns null.
     */
    private var intentDeferred: Deferred<Intent>? = null

    /** The popup notification on screen, the one dismissCurrentPopupNotification closes. */
    private var currentPopup: NotificationPopupWindow? = null

    /**
     * Emits RouterCommand values, which onCreate collects only while the activity is RESUMED. The
     * shorts, denied reason and upload screens are also opened through it directly.
     */
    private val newRouter: NewRootActivityRouter by inject()

    /**
     * Gets the show action as a lambda from handleNewRouterCommands and openDraneVik instead of
     * those methods showing fragments directly. It is also registered for fragment lifecycle
     * callbacks, and its queue and lists are emptied in onDestroy.
     */
    private val priorityNavigationManager by inject<PriorityNavigationManager>()

    private val newPlayerController: PlayerController by inject()
    private val mediaTypeProvider by inject<MediaTypeProvider>()

    /**
     * Consumes each request from mediaTypeProvider.pickRequests, which onCreate passes to its
     * invoke. The delegate is given this activity.
     */
    private val mediaContentPicker: MediaContentPicker by MediaContentPickerDelegate(this)

    private val renritecHostProvider by inject<RenritecHostProvider>()

    private val analyticsScreenTracker by inject<AnalyticsScreenTracker>()

    private val featureProvider by inject<FeatureProvider>()
    private val deferredDeeplinkManager by inject<DeferredDeeplinkManager>()
    private val startupStatusManager by inject<StartupStatusManager>()

    private val pangolinPathProvider by inject<PangolinPathProvider>()

    private val pageLoadIdHolder by inject<PageLoadIdHolder>()
    private val offlineModeManager by inject<OfflineModeManager>()

    private val vpnAccessManager by inject<VpnAccessManager>()
    private val performanceManager by inject<PerformanceManager>()

    /**
     * The widget flag and the data are read through lambdas, so presenter is consulted only when
     * the delegate asks for them, not while the activity's fields are being initialized.
     */
    private val trafficMonitorViewDelegate: TrafficMonitorViewDelegate by TrafficMonitorViewDelegateImpl(
        isWidgetEnabled = { presenter.trafficMonitorWidgetEnabled },
        trafficMonitorData = { presenter.trafficMonitorData }
    )

    /**
     * Shared picture-in-picture state: the parameters flow, the enter event, the app ops manager
     * and the context. onCreate, onUserLeaveHint and onPictureInPictureModeChanged all read it.
     */
    private val pipDelegate by inject<PipDelegate>()

    private val paidSubscriptionsInteractor by inject<PaidSubscriptionsInteractor>()

    /**
     * LazyThreadSafetyMode.NONE builds this without locking, so it must be first touched from one
     * thread. Here that is the main thread, through playerActivityDelegate.
     */
    private val playerUiProviderFactory: MainAppPlayerUiProviderFactory by lazy(LazyThreadSafetyMode.NONE) {
        MainAppPlayerUiProviderFactory(
            featureProvider = featureProvider,
            playerController = newPlayerController,
        )
    }

    private val orientationManager by inject<OrientationManager>()
    override val foregroundTracker: ForegroundTracker by inject()

    /**
     * Built on first use, not during construction. onFragmentStackChange reads it only when a
     * stack change happens, and by then every field initializer has run. Like the factory, it is
     * created without locking.
     */
    override val playerActivityDelegate: PlayerActivityDelegate by lazy(LazyThreadSafetyMode.NONE) {
        PlayerActivityDelegate(
            activity = this,
            pipDelegate = pipDelegate,
            playerUiProviderFactory = playerUiProviderFactory,
            orientationManager = orientationManager,
        )
    }

    /**
     * Declared before router on purpose. Property initializers run in declaration order, and
     * router captures this lambda when it is built; if this were declared below router, router
     * would receive null. A new page load id is generated for every stack change except a push
     * made by the app's start (isFromStartApp).
     */
    override val onFragmentStackChange: (FragmentStackChange) -> Unit = { change ->
        Functions.CloseKeyboard(this)
        playerActivityDelegate.playerUi?.handleFragmentStackChange(change)
        if (playerActivityDelegate.orientationManager.rotationController().isNeedMinimizePlayerOnOpenFragment) {
            // goToShortsMode sets this flag. While it is set, every stack change makes the
            // fragment container visible again.
            binding.flContainer.visibility = View.VISIBLE
        }
        if (change !is FragmentStackChange.Pushed || !change.isFromStartApp) {
            pageLoadIdHolder.increment()
        }
    }

    /**
     * Wraps playerActivityDelegate and is built on first use. It supplies currentPlayerPlace,
     * which isPlayerInMiniMode and the network error flow in onCreate both map over.
     */
    override val rotationManager: RotationManager by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = {
            RotationManager(this.playerActivityDelegate)
        }
    )

    /**
     * Built during construction: supportFragmentManager can already be read here, and
     * onFragmentStackChange is initialized above this line. Reading pageLoadIdHolder here makes
     * Koin resolve it while the activity is being constructed. backNavigationListener comes from
     * the supertype.
     */
    override val router = RootActivityRouter(
        supportFragmentManager = supportFragmentManager,
        containerId = R.id.atFragmentCont,
        dialogContainerId = R.id.arDialogFragmentContainer,
        fragmentStackChangeListener = onFragmentStackChange,
        backNavigationListener = backNavigationListener,
        pageLoadIdHolder = pageLoadIdHolder,
    )

    /**
     * Uses the default synchronized lazy and is first built when observeDeeplinks handles an
     * event, after presenter is set up. newRouter is passed for two constructor parameters. The
     * interactor is passed as a lambda, so Koin resolves it only when the navigator calls it.
     */
    override val deeplinkRootNavigator by lazy {
        DeeplinkRootNavigator(
            presenter.endpoint,
            presenter.analyticsManager,
            presenter.mainAppAnalyticsLogger,
            newRouter,
            router,
            presenter.authManager,
            { this },
            presenter.coreFeatureProvider,
            renritecHostProvider,
            lifecycle.coroutineScope,
            { paidSubscriptionsInteractor }, // resolved only by the premium links (the start does not bind it yet)
            newRouter,
            pangolinPathProvider,
        )
    }

    override fun getTabsFragment(params: TabsFragmentParams): TabsFragment = TabsFragment.newInstance(params)

    /**
     * Whether the player may go fullscreen (the root presenter allows it while the player is
     * maximized or fullscreen; the player UI provider withholds it while authorization is open).
     */
    @set:JvmName("assignAllowFullscreen")
    var allowFullscreen: Boolean = true

    override fun setAllowFullscreen(allowed: Boolean) {
        allowFullscreen = allowed
    }

    override fun exitFullscreen() {
        setFullscreenMode(false)
    }

    /**
     * The mobile tabs screen over the link: the rutubecore params its CoreTabsFragment reads from
     * the "PAYLOAD" argument (they carry no tab to preselect nor the catalog origin).
     */
    override fun openTabsFragment(url: String, feedItem: RutubecoreFeedItem, tabParam: String?, fromCatalog: Boolean) {
        // The tabParam and fromCatalog parameters are not put into the arguments. Only the url and
        // the feed item reach the fragment.
        val fragment = TabsFragment().apply {
            arguments = bundleOf("PAYLOAD" to CoreTabsFragmentParams(TabScreenArgs(url), feedItem))
        }
        // Pushing through router fires onFragmentStackChange, which closes the keyboard and moves
        // to a new page load id.
        router.pushFragment(fragment)
    }

    override fun openUrl(url: String) {
        openLinkWithApp(url)
    }

    /** The promo code info dialog; its positive button opens the promo code's page. */
    override fun showPromoCodeInfoDialog(url: String) {
        PromoCodeInfoDialog.instance(this) { openUrl(url) }.show()
    }

    /** The root layout's network error block (its try-again button) is shown or hidden. */
    override fun setTryAgainVisible(visible: Boolean) {
        binding.atNetworkError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @get:StyleRes
    override val categorySelectorAlertDialogTheme: Int
        get() = R.style.CustomAlertDialog

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context?) {
        // Only an upper bound is applied. A scale at or below 1.3, including values under 1, is
        // passed through unchanged.
        when {
            // Если переданный контекст равен null, то вызываем `super.attachBaseContext(newBase)`.
            newBase == null -> super.attachBaseContext(newBase)

            // Если значение `fontScale` в конфигурации больше предельного, то создаем новый объект `Configuration`
            // и устанавливаем его значение `fontScale` на предельное значение.
            // Затем вызываем `applyOverrideConfiguration(newConfig)` для применения изменений к контексту.
            // В итоге вызываем `super.attachBaseContext(newBase)`.
            newBase.resources?.configuration?.run {
                fontScale > MAX_FONT_SCALE_VALUE
            } == true -> {
                // A fresh Configuration that carries only the capped font scale.
                // applyOverrideConfiguration must run before the context's resources are first
                // read, which is why it comes before super.attachBaseContext.
                val newConfig = Configuration().apply {
                    fontScale = MAX_FONT_SCALE_VALUE
                }
                applyOverrideConfiguration(newConfig)
                super.attachBaseContext(newBase)
            }

            // Если ни одно из вышеуказанных условий не выполняется, то вызываем `super.attachBaseContext(newBase)`.
            else -> super.attachBaseContext(newBase)
        }
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires. A condition that
        // always returns true keeps the splash visible until the coroutine below replaces it.
        val coreSplashScreen = installSplashScreen()
        coreSplashScreen.setKeepOnScreenCondition { true }

        // Runs on the lifecycle scope. If the activity is destroyed before startupStatus returns,
        // the condition is never switched to false for this instance.
        lifecycle.coroutineScope.launch {
            startupStatusManager.startupStatus()
            coreSplashScreen.setKeepOnScreenCondition { false }
        }

        // Launched in the manager's own scope, not the activity's, so this observation is not
        // cancelled when the activity is destroyed.
        offlineModeManager.scope.launch {
            offlineModeManager.observeNetworkState()
        }

        val feedImageLoadListener = FeedImageLoadListener()
        // The tracker is not stored in a field. It receives the lifecycle, Coil's singleton image
        // loader, the feed listener and the performance manager.
        ImageLoadingMetricsTracker(
            this,
            lifecycle,
            coil3.SingletonImageLoader.get(this),
            feedImageLoadListener,
            performanceManager,
        )

        if (isEdgeToEdgeNeedsToBeHandled()) {
            enableEdgeToEdge()
            // The window is prepared for popups only when edge-to-edge is turned on, so popups fit
            // the window's new drawing area.
            prepareWindowForPopups(window)
        }

        // Started before super.onCreate so the intent lookup runs alongside the rest of setup.
        // getInitialIntentAsync awaits this job later.
        intentDeferred = lifecycle.coroutineScope.async {
            deferredDeeplinkManager.getInitialIntent(savedInstanceState, this@RootActivity)
        }
        super.onCreate(savedInstanceState)

        // observeDeeplinks suspends every deeplink until this check reports isVpnChecked as true.
        vpnAccessManager.startCheck()
        viewModel.initialize()

        // Начиная с Android 12 параметры PiP задаются заранее, на более старых версиях PiP запускается по событию.
        if (Build.VERSION.SDK_INT >= 31) {
            // Every non-null parameters value is handed to setPictureInPictureParams as it
            // arrives. Null values are skipped.
            pipDelegate.pipParams.filterNotNull().collectIn(lifecycle.coroutineScope) { params ->
                setPictureInPictureParams(params)
            }
        } else if (Build.VERSION.SDK_INT in 26 until 31) {
            // Each enter event, which onUserLeaveHint sends, enters picture-in-picture with the
            // current parameters. If there are no parameters, nothing happens. Below API 26
            // neither branch runs.
            pipDelegate.enterPipEvent.channel.receiveAsFlow().collectIn(lifecycle.coroutineScope) {
                pipDelegate.pipParams.value?.let { enterPictureInPictureMode(it) }
            }
        }

        // Collection stops when the activity drops below RESUMED and restarts on resume, so
        // commands are handled only while fragment transactions can run.
        @Suppress("OPT_IN_USAGE")
        newRouter.observe()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                handleNewRouterCommands(it)
            }
            .launchIn(lifecycle.coroutineScope)

        // receiveAsFlow hands each pick request to exactly one collector. collectInLifecycle ties
        // that collection to this activity's lifecycle.
        mediaTypeProvider.pickRequests.receiveAsFlow().collectInLifecycle(
            this,
            mediaContentPicker::invoke,
        )

        // The analytics tracker watches only fragments added directly to supportFragmentManager,
        // because recursive is false. The priority manager registered next also sees child
        // fragments, because recursive is true.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            ObservingFragmentLifecycleCallbacks(analyticsScreenTracker, 0),
            false
        )
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            ObservingFragmentLifecycleCallbacks(priorityNavigationManager, 2),
            true
        )

        // Each orientation change is forwarded with its fullscreen and animation flags to the
        // player delegate, which applies it.
        orientationManager.orientationChanges.receiveAsFlow().collectInLifecycle(this) { change ->
            playerActivityDelegate.onOrientationChanged(change.orientation, change.isFullscreen, change.isAnimated)
        }

        val offlineModeStateFlow = offlineModeManager
            .status
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        // The connectivity provider is a shared instance. Its state flow, like the offline status,
        // is collected only while RESUMED.
        val networkProvider = NetworkConnectivityProvider.getInstance()
        // The retry control is shown only when all of these hold: there is no internet, offline
        // mode is not active, offline mode is enabled, and the player is not in Pip. Until the
        // player place is first known, isShowFromPlayer is null, which counts as false.
        networkProvider.networkStateAsStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .combine(offlineModeStateFlow) { state, offlineModeState ->
                val isOfflineModeEnabled = offlineModeManager.offlineModeEnabledFlow().value
                // The enabled flag is read at each combine step and is not observed, so a change
                // to it alone emits nothing. For example: no internet, not offline and enabled
                // gives true. A later Pip player place then turns the final value false.
                !state.hasInternet &&
                    !offlineModeState.isOffline &&
                    isOfflineModeEnabled
            }
            .combine(isNeedNetworkErrorShowByPlayerMode()) { isNetworkError, isShowFromPlayer ->
                isNetworkError && isShowFromPlayer == true
            }
            .onEach { isTryAgainVisible ->
                setTryAgainVisible(isTryAgainVisible)
            }
            .launchIn(lifecycle.coroutineScope)

        // The widget view is added only once: if one is already present, neither a new view nor a
        // collector is created.
        if (trafficMonitorViewDelegate.isEnabled() && !hasTrafficMonitorView()) {
            val trafficMonitorGroup = createTrafficMonitorView()
            addContentView(
                trafficMonitorGroup,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // The created group must be a TrafficMonitorView, or this cast throws
            // ClassCastException.
            val trafficMonitorView = trafficMonitorGroup as TrafficMonitorView
            // flowOn(Dispatchers.IO) moves only the upstream work, the data flow and
            // distinctUntilChanged, to IO. render in onEach stays on the lifecycle scope's main
            // dispatcher.
            trafficMonitorViewDelegate.dataFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .onEach { trafficMonitorView.render(it) }
                .launchIn(lifecycle.coroutineScope)
        }

        // Запрашиваем реальную частоту обновления экрана для плеера.
        setupRefreshRateValue()
    }

    /**
     * Reads the display refresh rate and gives it to the player's end screen client. Any
     * exception, including a failed cast to EndScreenClient, is swallowed by runCatching, and the
     * rate is then left unset.
     */
    private fun setupRefreshRateValue() {
        runCatching {
            // From API 30 the activity's own display is used. If it is null, the block returns
            // early and nothing is set. Below API 30 a missing display falls back to 60 instead.
            val refreshRate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display?.refreshRate
            } else {
                val context = getSystemService<WindowManager>()
                @Suppress("DEPRECATION")
                context?.defaultDisplay?.refreshRate ?: DEFAULT_SCREEN_REFRESH_RATE_MS
            } ?: return@runCatching
            val endScreenClient = newPlayerController.endScreenPlugin.endScreenClient
                    as EndScreenClient
            endScreenClient.screenRefreshRate = refreshRate
        }
    }

    /**
     * Empties the priority manager's queue, shown list and pending callbacks before the activity
     * goes away, since they were filled against this activity's fragment manager.
     */
    override fun onDestroy() {
        priorityNavigationManager.queue.clear()
        priorityNavigationManager.shownFragments.clear()
        priorityNavigationManager.pendingCallbacks.clear()
        priorityNavigationManager.pendingCallbacks.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The popup is dismissed without animation only when the player is visible and playing.
        // For example, a hidden player, or a paused one, leaves the popup on screen.
        val isPlayerHidden = newPlayerController.getMode() == PlaybackMode.Hidden
        val isPlaying = newPlayerController.player.value?.isPlaying ?: false
        if (!isPlayerHidden && isPlaying) {
            dismissCurrentPopupNotification(false)
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val context = pipDelegate.context
        if (isInPictureInPictureMode) {
            val fragmentManager = supportFragmentManager
            // Collects the fragments that must not show in the picture-in-picture window: those
            // marked HiddenInPictureInPicture and the cast discovery dialog.
            val fragmentList =
                fragmentManager.fragments.filter { it is HiddenInPictureInPicture || it is DefaultCastDiscoveryDialog }
            if (fragmentList.isNotEmpty()) {
                val transaction = fragmentManager.beginTransaction()
                fragmentList.forEach {
                    // Dialog fragments are dismissed, which they do through their own transaction.
                    // All other matches are hidden together in one transaction.
                    if (it is DialogFragment) {
                        it.dismiss()
                    } else if (it != null) {
                        transaction.hide(it)
                    }
                }
                // Committed allowing state loss because the state may already be saved at this
                // point. executePendingTransactions applies the hiding at once, before the small
                // window is drawn.
                transaction.commitAllowingStateLoss()
                fragmentManager.executePendingTransactions()
            }
        }
        // The handler sees the change after the fragments have been hidden.
        pipDelegate.findPipHandler()?.handlePictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            // From API 30 the picture-in-picture app op is started on entering and finished on
            // leaving, with the same uid, package and attribution tag, so the two calls pair up.
            if (Build.VERSION.SDK_INT >= 30) {
                val appOpsManager = pipDelegate.appOpsManager
                if (appOpsManager != null) {
                    // R8's outlined API-30 call (huawei b_2.p): the picture-in-picture op starts
                    // under this app's uid, package and attribution tag.
                    appOpsManager.startOp(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        context.packageName,
                        context.attributionTag,
                        null
                    )
                }
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            val appOpsManager = pipDelegate.appOpsManager
            if (appOpsManager != null) {
                // R8's outlined API-30 call (huawei b_2.B): the picture-in-picture op finishes.
                appOpsManager.finishOp(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    context.packageName,
                    context.attributionTag
                )
            }
        }
        // The splash view is hidden in the picture-in-picture window and shown again when the
        // activity leaves it.
        binding.splashView.isVisible = !isInPictureInPictureMode
    }

    /**
     * Opens a Shorts.Start performance measure. Each shorts opener calls this before it pushes or
     * routes the shorts screen.
     */
    private fun startSdkStartShortsMetrics() {
        performanceManager.startNewMeasure(PerformanceTraceKey.Shorts.Start, ShortsPerformanceAttributes.buildAttributes(false))
    }

    /**
     * Only events with a source are handled. Each one waits until the VPN check has finished.
     */
    override fun observeDeeplinks() {
        presenter.deeplinkManager
            .deeplinks
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .filter { event -> event.source != null }
            .onEach { event ->
                vpnAccessManager.isVpnChecked.first { it }

                // runCatching keeps a failing deeplink from throwing out of onEach, which would
                // otherwise end the collection and every later deeplink with it.
                runCatching {
                    deeplinkRootNavigator.handle(event)
                }
            }
            .launchIn(lifecycle.coroutineScope)
    }

    /**
     * True while the player's taplett is active or the player is fullscreen. The value changes
     * whenever either flow emits.
     */
    override fun isVisible(): Flow<Boolean> =
        newPlayerController.isTaplettActiveFlow.combine(newPlayerController.isFullscreenFlow) { isTaplettActive, isFullscreen ->
            isTaplettActive || isFullscreen
        }

    override fun onExitFullScreen() {
        playerActivityDelegate.orientationManager.rotationController().exitFullscreen(true)
    }

    /**
     * The minimize flag is set first, so any stack change made during the switch already sees it.
     * Fullscreen mode, the player place and the rotation controller are then set to fullscreen, in
     * that order.
     */
    override fun goToShortsMode() {
        playerActivityDelegate.orientationManager.rotationController().isNeedMinimizePlayerOnOpenFragment = true
        setFullscreenMode(true)
        playerActivityDelegate.playerUi?.setPlayerPlace(PlaybackMode.Fullscreen)
        playerActivityDelegate.orientationManager.rotationController().enterFullscreen()
    }

    /**
     * Each call builds a new StateFlow. It holds null until the first player place arrives, then
     * true for any place except Fullscreen. WhileSubscribed stops the upstream when no collector
     * remains.
     */
    override fun isPlayerInMiniMode(): StateFlow<Boolean?> {
        return rotationManager.currentPlayerPlace
            .map { playerPlace -> playerPlace != PlaybackMode.Fullscreen }
            .stateIn(
                scope = lifecycle.coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null
            )
    }

    override fun onPlayerUiModeChanged(mode: PlaybackMode) {
        rotationManager.onPlayerPlaceChanged(mode)
    }

    /**
     * Same shape as isPlayerInMiniMode, but false only for Pip. onCreate treats the initial null
     * as false, which hides the network error block.
     */
    private fun isNeedNetworkErrorShowByPlayerMode(): StateFlow<Boolean?> {
        return rotationManager.currentPlayerPlace
            .map { playerPlace -> playerPlace != PlaybackMode.Pip }
            .stateIn(
                scope = lifecycle.coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null
            )
    }

    /**
     * Returns false when there is no player UI or it is not visible. Otherwise it hides the player
     * and moves to a new page load id, the same way a stack change does.
     */
    override fun closePlayer(): Boolean {
        return if (playerActivityDelegate.playerUi?.isVisible() == true) {
            playerActivityDelegate.playerUi?.setHiddenScreen(true)
            pageLoadIdHolder.increment()
            true
        } else {
            false
        }
    }

    override fun onIsModalWindowDisplayingChanged(isDisplaying: Boolean, modal: ModalWindow) {
        newPlayerController.onModalWindowDisplayingChanged(isDisplaying, modal)
    }

    override fun onPopupHidden() {
        playerActivityDelegate.playerUi?.onPopupHidden()
    }

    override fun onPopupShown() {
        playerActivityDelegate.playerUi?.onPopupShown()
    }

    @SuppressLint("NewApi")
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val context = pipDelegate.context
        val pipHandler = pipDelegate.findPipHandler()
        // Picture-in-picture is entered here only if a handler exists and the delegate allows it.
        // From API 31 this method does nothing, because parameters are set in advance.
        if (pipHandler != null && pipDelegate.isPipEnabled) {
            val sdkInt = Build.VERSION.SDK_INT
            // До Android 12 режим PiP запускается вручную при уходе пользователя с экрана.
            if (sdkInt in 26 until 31 &&
                context.packageManager.hasSystemFeature("android.software.picture_in_picture")
            ) {
                val appOpsManager = pipDelegate.appOpsManager
                // From API 29 unsafeCheckOpNoThrow is used, and below that the deprecated
                // checkOpNoThrow. Either way, a missing manager or any mode other than
                // MODE_ALLOWED ends the method.
                if (sdkInt >= 29) {
                    if (appOpsManager == null || appOpsManager.unsafeCheckOpNoThrow(
                            "android:picture_in_picture",
                            Process.myUid(),
                            context.packageName
                        ) != AppOpsManager.MODE_ALLOWED
                    ) {
                        return
                    }
                } else {
                    @Suppress("DEPRECATION")
                    if (appOpsManager == null || appOpsManager.checkOpNoThrow(
                            "android:picture_in_picture",
                            Process.myUid(),
                            context.packageName
                        ) != AppOpsManager.MODE_ALLOWED
                    ) {
                        return
                    }
                }
                val builder = PictureInPictureParams.Builder()
                pipHandler.configurePipParameters(context, builder)
                // The parameters are stored before the event is sent. The collector in onCreate
                // reads pipParams.value when the event arrives, so the reverse order would enter
                // with stale or null parameters.
                pipDelegate.pipParams.update { builder.build() }
                pipDelegate.enterPipEvent.call()
            }
        }
    }

    override fun hidePlayer() {
        newPlayerController.hide()
    }

    /**
     * The stream creating screen is pushed first and the player hidden afterwards. closePlayer's
     * result is not used.
     */
    override fun openStreamCreatingFragment() {
        router.pushFragment(
            fragment = StreamCreatingFragment(),
            tag = STREAM_CREATING_FRAGMENT_TAG,
        )
        closePlayer()
    }

    /**
     * After one back step, if the stream creating screen is still on top, one more back stack
     * entry is popped.
     */
    override fun onStreamStopped() {
        router.onBackPressed()

        if (router.getCurrentTopFragment() is StreamCreatingFragment) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Commands arrive only while RESUMED, in the order newRouter emits them.
     */
    private fun handleNewRouterCommands(commands: RouterCommand) {
        when (commands) {
            BackCommand -> {
                // The most recently added fragment is checked. If it is a dialog, the dialog is
                // dismissed instead of navigating back.
                val fragment =
                    supportFragmentManager.fragments.lastOrNull() as? DialogFragment
                if (fragment != null) {
                    fragment.dismiss()
                } else {
                    router.onBackPressed()
                }
            }
            is RemoveFragmentCommand -> router.removeFragmentByTag(commands.tag)
            is StartActivityCommand -> kotlin.runCatching { startActivity(commands.intent, null) }
            is OpenFragmentCommand -> {
                // The fragment is created only now, when the command is handled.
                val fragment = commands.fragment.invoke()
                if (fragment is DialogFragment) {
                    dismissSubmenuFragment()
                    // Without a tag, the class name is used. For example, two instances of the
                    // same dialog class share one tag, so a second one replaces the first.
                    val tag = commands.tag ?: fragment::class.java.name
                    if (fragment is UserCommunicationDialog) {
                        router.removeFragmentByTag(tag)
                    }
                    val fragmentManager = supportFragmentManager
                    // Закрываем другой уже показанный диалог с тем же тегом.
                    val existingFragment = fragmentManager.findFragmentByTag(tag)
                    if (existingFragment != null && existingFragment.isAdded) {
                        // The same instance is already added, so nothing is shown again.
                        if (existingFragment === fragment) {
                            return
                        }
                        if (existingFragment is DialogFragment) {
                            val dialog = existingFragment.dialog
                            if (dialog != null && dialog.isShowing) {
                                try {
                                    // Dismissal failures are swallowed so the new dialog is still
                                    // shown.
                                    existingFragment.dismissAllowingStateLoss()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    priorityNavigationManager.show(fragment, fragmentManager) {
                        fragment.show(fragmentManager, tag)
                    }
                } else {
                    // Non-dialog fragments are pushed through router when the priority manager
                    // lets them through. They keep the command's animation flag and tag.
                    priorityNavigationManager.show(fragment, supportFragmentManager) {
                        router.pushFragment(
                            fragment = fragment,
                            animated = commands.showWithAnimation,
                            tag = commands.tag,
                        )
                    }
                }
            }
            is ClosePlayerCommand -> newPlayerController.close()
            is RouterActionCommand -> (commands.block).invoke(router)
            is PresenterActionCommand -> (commands.block).invoke(presenter)
            is ShowBottomSheetCommand -> {
                // Each sheet type maps to its sheet screen, with the type's data passed on. A null
                // type gives a null sheet to showBottomSheet.
                presenter.showBottomSheet(
                    when (val type = commands.type) {
                        is PlaylistSheetType -> PlaylistSheet(
                            type.playlist,
                        )
                        is VideoModelsSheetType -> VideoModelsSheet(type.models)
                        is SubmenuSheetType -> SubmenuSheet(type.submenuItems)
                        is ShareSheetType -> ShareSheet
                        is VideoActionsSheetType -> VideoActionsSheet(type.hasPlaylist)
                        is DescriptionSheetType -> DescriptionSheet(type.descriptionShort)
                        is QualitySheetType -> QualitySheet(
                            type.videoData,
                            type.videoQualities,
                        )
                        is VideoSettingsSheetType -> VideoSettingsSheet(type.videoData)
                        is SpeedSheetType -> SpeedSheet
                        is SubtitlesSheetType -> SubtitlesSheet
                        is ExternalLinkSheetType -> ExternalLinkSheet(type.uri)
                        is SleepTimerSheetType -> SleepTimerSheet
                        is AudioTracksSheetType -> AudioTracksSheet
                        is ReportSheetType -> ReportSheet
                        is InjectionsSheetType -> InjectionsSheet(type.injections)
                        is DownloadSheetType -> DownloadSheet
                        is FeedbackSheetType -> FeedbackSheet
                        is PlaybackSheetType -> PlaybackSheet
                        is AboutSheetType -> AboutSheet
                        null -> null
                    },
                    commands.tag,
                    commands.withAnimation,
                )
            }
        }
    }

    /**
     * Nothing happens unless the main fragment is a MainFragment. The same holds for closeRalratix
     * and openBottomTabShorts.
     */
    override fun showRalratix(url: String) {
        (findMainFragment() as? MainFragment)?.showRalratix(url)
    }

    override fun closeRalratix() {
        (findMainFragment() as? MainFragment)?.closeRalratix()
    }

    /**
     * The URL goes through the deeplink manager, so the deeplink flow that observeDeeplinks
     * collects decides where it opens.
     */
    override fun openVideoByUrl(url: String) {
        val uri = Uri.parse(url)
        presenter.deeplinkManager.openDeeplink(url, uri)
    }

    /**
     * The id becomes one RtVideo that has only videoHash set.
     */
    override fun showVideo(videoId: String, isNeedStartAsSequenceOfCurrentPlaylist: Boolean) {
        // Lost body (it was empty; its callers expect the video to open): the video goes to the new player, as a card's does.
        presenter.playerRootPresenterHelper.showVideoInNewPlayer(listOf(ru.renritec.rutubeplayer.model.RtVideo(videoHash = videoId)), isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist)
    }

    override fun showPlaylist(playlistId: String, fromVideoId: String?, forceReload: Boolean) {
    }

    override fun openBottomTabShorts() {
        (findMainFragment() as? MainFragment)?.openBottomTabShorts()
    }

    /**
     * The minidrama category id and the video id are passed to the shorts feed fragment. The
     * metric is started before the push.
     */
    override fun openMinidramaShort(videoId: String) {
        startSdkStartShortsMetrics()
        router.pushFragment(
            fragment = ShortsFeedFragment.newInstance(
                categoryId = ShortsCategoryId.MINIDRAMA_ITEM.id,
                videoId = videoId,
            )
        )
    }

    override fun openDebugPanel() {
        router.pushFragment(DebugPanelFragment.newInstance())
    }

    /**
     * Toggles the rotation controller: out of fullscreen, with true passed, when it is fullscreen,
     * and into fullscreen otherwise.
     */
    override fun onFullscreenClick() {
        val rotationController = playerActivityDelegate.orientationManager.rotationController()
        if (rotationController.isFullscreen) {
            rotationController.exitFullscreen(true)
        } else {
            rotationController.enterFullscreen()
        }
    }

    override fun onReceiveSubmenuEvents(submenuEvent: SubmenuEvent) {
        when (submenuEvent) {
            DismissSubmenuEvent -> {
                dismissSubmenuFragment()
            }

            is ShowSubmenuEvent -> {
                // Any submenu already shown is dismissed first, so at most one submenu sheet is
                // open under this tag.
                dismissSubmenuFragment()
                val sheet = SubmenuBottomSheet()
                val fm = supportFragmentManager
                val args = bundleOf("arg_submenu" to submenuEvent.submenu)
                sheet.arguments = args

                try {
                    // show can throw, for example once state has been saved. In that case the
                    // sheet is added with commitAllowingStateLoss and container id 0, which
                    // attaches no view container.
                    sheet.show(fm, "SubmenuBottomSheetDialog")
                } catch (error: Exception) {
                    fm.beginTransaction()
                        .add(0, sheet, "SubmenuBottomSheetDialog")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Only Alert, General and DismissablePopupWithIcon close the submenu first. Only the progress
     * popup is stored in currentPopup, so dismissCurrentPopupNotification affects only that kind.
     */
    override fun showPopupNotification(notification: PopupNotification) {
        when (notification) {
            is PopupNotification.Alert -> {
                dismissSubmenuFragment()
                PopupAlert.show(
                    this,
                    notification.message,
                    notification.buttonText,
                    notification.onClick,
                    notification.durationMillis
                )
            }

            is PopupNotification.TitledPopup -> {
                PopupWithTitle.show(
                    this,
                    notification.title,
                    notification.message,
                    notification.action
                )
            }

            is PopupNotification.SnackbarPopup -> {
                PopupSnackBar.show(this, notification.message)
            }

            is PopupNotification.General -> {
                dismissSubmenuFragment()
                PopupWithCheckMark.show(this, notification.message)
            }

            is PopupNotification.PopupWithIconAndButton -> {
                PopupWithButton.show(
                    this,
                    notification.message,
                    notification.buttonText,
                    notification.iconRes?.drawableResId,
                    notification.onButtonClicked,
                    notification.onDismissed,
                    notification.durationMillis,
                    notification.breakDismissWithButton,
                )
            }

            is PopupNotification.DismissablePopupWithIcon -> {
                dismissSubmenuFragment()
                PopupDismissableWithIcon.show(
                    this,
                    notification.message,
                    notification.leftIconRes?.drawableResId,
                    notification.rightIconRes?.drawableResId,
                    notification.onButtonClicked,
                    notification.onDismissed,
                    notification.durationMillis,
                )
            }

            is PopupNotification.PopupWithProgressAndButton -> {
                val message = notification.message
                val actionText = notification.buttonText
                // Without a duration the popup stays the family's 5 seconds (PopupWithButtonAndProgress).
                val duration = notification.durationMillis ?: 5_000L
                val progressAction = notification.onButtonClicked
                // The popup sits above the tabs and the navigation bar. For example, tabs of 150
                // px plus a bottom inset of 60 px place it 210 px above the bottom. Without insets
                // the offset is the tabs height alone.
                val tabsHeight = resources.getDimension(R.dimen.tabs_height).toInt()
                val bottomInset = getSystemNavBarInsets()?.bottom ?: 0
                val popupBuilder = PopupBuilder()
                popupBuilder.setLayoutRes(R.layout.layout_popup_snackbar_with_linear_progress)
                popupBuilder.setDuration(duration)
                popupBuilder.setGravity(Gravity.BOTTOM)
                popupBuilder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                popupBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                popupBuilder.setOnPopupContent(
                    SnackbarProgressBinder(this, duration, message, actionText, progressAction)
                )
                popupBuilder.setOnShow(SnackbarPopupCallback(this, 0))
                popupBuilder.setOnDismiss(SnackbarPopupCallback(this, 1))
                // A new progress popup replaces the stored one. The earlier popup is not dismissed
                // here.
                currentPopup = popupBuilder.show(this, bottomInset + tabsHeight)
            }
        }
    }

    /**
     * Does nothing when no progress popup has been stored.
     */
    override fun dismissCurrentPopupNotification(withAnimation: Boolean) {
        if (withAnimation) {
            currentPopup?.dismiss()
        } else {
            currentPopup?.dismissWithoutAnimation()
        }
    }

    override fun handleNotUrlIntent(intent: Intent?) {
        if (intent != null) {
            // Only handled while a player session exists. Otherwise the intent is dropped.
            val mediaSession = newPlayerController.player.value
            if (mediaSession != null) {
                val fastOpenPlugin = mediaSession.plugins
                    .filterIsInstance<FastOpenPlugin>()
                    .firstOrNull()
                    ?: error("${FastOpenPlugin::class.java} plugin not attached to the player")
                fastOpenPlugin.intentHandler.handle(intent)
            }
        }
    }

    override suspend fun getInitialIntentAsync(): Intent? {
        // Suspends until the lookup started in onCreate finishes, and rethrows any exception it
        // ended with. Returns null if onCreate has not run yet.
        return intentDeferred?.await()
    }

    override fun openLiveStreamingFragment(videoId: String) {
        router.pushFragment(createLiveStreamingFragment(videoId))
    }

    override fun openUploadVideoEdit(uploadingVideoStatusModel: UploadingVideoStatusModel) {
        val fragment = UploadVideoEditFragment.newInstance(uploadingVideoStatusModel)
        router.pushFragment(fragment)
    }

    override fun openUploadDeniedReason(deniedReasonArgs: DeniedReasonArgs) {
        newRouter.toDeniedReasonScreen(deniedReasonArgs)
    }

    override fun openDraneVik(fragment: Fragment, isFullscreen: Boolean) {
        // The fragment is recorded before the priority manager decides to show it. If
        // closeDraneVik runs before it is added, it is only forgotten.
        draneVikFragment = fragment
        priorityNavigationManager.show(fragment, supportFragmentManager) {
            super@RootActivity.openDraneVik(fragment, isFullscreen)
        }
    }

    /** The sign-in or phone binding screen of the auth SDK on screen, the one closeDraneVik closes. */
    private var draneVikFragment: Fragment? = null

    /**
     * A feed item's dialog: the feed item data carries nothing to show beyond itself, so the item
     * is handed to the main screen's dialog container as the plainest form (an alert with its text).
     */
    override fun showDialog(feedItem: FeedItemDialogData) {
        AlertDialog.Builder(this)
            .setMessage(feedItem.toString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A shorts shelf of the main screen opens the main shorts at the video. */
    override fun openShelfOnMainShorts(videoId: String) {
        openMainShorts(videoId)
    }

    /** Shorts of an unknown origin open as the main shorts at the video. */
    override fun openUnknownShorts(videoId: String) {
        openMainShorts(videoId)
    }

    /** Tells the user once that the device is rooted (the presenter asks after its su check). */
    override fun showRootWarningDialog() {
        AlertDialog.Builder(this)
            .setTitle("Внимание")
            .setMessage("На устройстве есть права суперпользователя (root): данные приложения могут быть в опасности.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A link the deeplink navigator does not open inside the app goes to the app that handles it. */
    override fun onExternalIntent(url: String, isDeferred: Boolean) {
        openLinkWithApp(url)
    }

    /** The upload-info screen over the picked video (title, description, access, category, then publish). */
    override fun openUploadVideoFragment(video: VideoItemGallery) {
        // The picked item's path, name, duration and size become the info model. The upload screen
        // is created lazily inside newRouter.
        val info = VideoGalleryInfo(video.contentPath, video.displayName, video.durationInMs, video.size)
        newRouter.pushFragment { presenter.uploadVideoInfoApi.getNewVideoFragment(info, video.contentPath) }
    }

    /**
     * The auth SDK's sign-in screen over the screens; its first result closes it and tells
     * postAction whether the user signed in.
     */
    override fun openAuth(
        aeSource: String?,
        eventElementLink: String?,
        skipNotification: Boolean,
        postAction: ResultHandler?,
    ) {
        // Returns silently when Koin has no DraneVik, and then postAction is never called.
        val draneVik = getKoin().getOrNull<DraneVik>() ?: return
        openDraneVik(draneVik.getAuthScreenFragment(StartDestination.SignIn), isFullscreen = true)
        awaitDraneVikResult(draneVik, postAction)
    }

    /** The auth SDK's phone binding screen; its first result closes it and goes to postAction. */
    override fun openPhoneBinding(aeSource: String?, source: PhoneBindingSource, postAction: ResultHandler?) {
        // Opens the phone binding screen with default PhoneBindingArgs, fullscreen, and waits for
        // its first result like openAuth does.
        val draneVik = getKoin().getOrNull<DraneVik>() ?: return
        openDraneVik(
            draneVik.getPhoneBindingScreenFragment(StartDestination.BindPhone, PhoneBindingArgs()),
            isFullscreen = true,
        )
        awaitDraneVikResult(draneVik, postAction)
    }

    /**
     * Only the first result is taken. The screen is closed before postAction runs. The four
     * success kinds give true and any other result gives false. If the activity is destroyed
     * first, the coroutine is cancelled and postAction is never called.
     */
    private fun awaitDraneVikResult(draneVik: DraneVik, postAction: ResultHandler?) {
        lifecycle.coroutineScope.launch {
            val result = draneVik.getAuthScreenResult().first()
            closeDraneVik()
            postAction?.invoke(
                result is AuthScreenResult.SuccessSignIn ||
                    result is AuthScreenResult.SuccessSignUp ||
                    result is AuthScreenResult.PhoneBindingSuccess ||
                    result is AuthScreenResult.GidSuccess
            )
        }
    }

    /** Removes the auth SDK's screen that openDraneVik put up, if it is still there. */
    override fun closeDraneVik() {
        // The field is cleared first, so a second call does nothing.
        val fragment = draneVikFragment ?: return
        draneVikFragment = null
        // The router pushed it on the back stack: popping (when it is the last one added) destroys it, and with it its Koin scope.
        if (fragment.isAdded && supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.fragments.lastOrNull() === fragment) {
            supportFragmentManager.popBackStack()
        } else if (fragment.isAdded) {
            // A fragment that is added but not the last one on the back stack is removed directly.
            // One that is not added is only forgotten.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * The network error block (its try-again button) is shown while requests wait to be tried
     * again, unless offline mode is on with downloaded videos at hand.
     */
    override fun showTryLaterState(hasTryLaterRequests: Boolean, isOfflineMode: Boolean, hasDownloadedVideos: Boolean) {
        // For example: pending requests with offline mode off shows the block. Pending requests
        // with offline mode on but no downloads also shows it. Offline mode on with downloads
        // hides it.
        setTryAgainVisible(hasTryLaterRequests && !(isOfflineMode && hasDownloadedVideos))
    }

    override fun openMainShorts(videoId: String) {
        startSdkStartShortsMetrics()
        // The main shorts go through newRouter, while channel and minidrama shorts are pushed on
        // router.
        newRouter.toMainShorts(videoId = videoId)
    }

    override fun openChannelShorts(channelId: String, videoId: String?) {
        startSdkStartShortsMetrics()
        router.pushFragment(
            fragment = ShortsFeedFragment.newChannelInstance(
                channelId,
                videoId,
            )
        )
    }
}
