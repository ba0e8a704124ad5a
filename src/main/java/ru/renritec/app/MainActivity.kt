/*
 * Hosts the app's main screen: it shows an animated splash first, then builds the main layout and
 * its wiring in initializeContent and raises isInitialized. Every lifecycle callback checks
 * isInitialized before it touches the navigator, player or session trackers. Starting and stopping
 * the activity opens and closes an analytics session and adds or removes a background pause reason
 * on the player. A sign-in request goes either to GID fragments or through the sign-in view
 * model's events, which come back to renderRuPassViewEvent; its user state then runs the stored
 * success and finish listeners. Player visibility and the last video id are saved in the instance
 * state so recreation can restore the player.
 */
package ru.renritec.app

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import java.util.Timer
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import ru.renritec.app.ui.Router
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen
import ru.renritec.feedbackform.tv.domain.ContentType
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.performanceanalytics.PerformanceAnalytics
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.rutubecore.ui.auth.BaseAuthActivity
import ru.renritec.uikit.notificationpopup.NotificationPopupWindow
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment
import ru.renritec.tv.feature.subscription.payment.LoadingFragment
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import unnamed.ActivityBindingProperty
import unnamed.AuthUser
import unnamed.CommunicationState
import unnamed.RuPassEvent
import unnamed.ActivityMainBinding
import unnamed.ActivityWindows
import unnamed.AnalyticsEvent
import unnamed.AnalyticsParam
import unnamed.AppBackgrounded
import unnamed.AppForegrounded
import unnamed.AppHostConfig
import unnamed.AppLifecycleObservers
import unnamed.AppStartTrace
import unnamed.AppStatus
import unnamed.AppVisibilityTracker
import unnamed.AuthChangesCollector
import unnamed.AuthChecks
import unnamed.AuthFeatureConfig
import unnamed.AuthFinishListener
import unnamed.AuthScreen
import unnamed.AuthSourceStore
import unnamed.AuthStateProvider
import unnamed.AuthSuccessAction
import unnamed.AuthSuccessListener
import unnamed.AuthSyncJob
import unnamed.BackPressHandler
import unnamed.BackgroundDispatchers
import unnamed.CompositionStrategies
import unnamed.ContextUtils
import unnamed.DeepLinkEventsCollector
import unnamed.EdgeToEdgeConfig
import unnamed.FeatureFlag
import unnamed.FlowAdapters
import unnamed.FlowCollectors
import unnamed.GidAuthFragments
import unnamed.GidStatus
import unnamed.GidStatusSource
import unnamed.InputEventSource
import unnamed.InputEventsCollector
import unnamed.LaunchSpan
import unnamed.MainActivityAction
import unnamed.MainActivityFunctionReference
import unnamed.MainActivityInjector
import unnamed.MainActivityNavigatorAction
import unnamed.MainMenuContent
import unnamed.MainScreenSpan
import unnamed.MenuVisibilityEvent
import unnamed.NavigationEventsCollector
import unnamed.Navigator
import unnamed.NotificationCenter
import unnamed.NotificationMessagesCollector
import unnamed.OnboardingJob
import unnamed.OpenAuthEvent
import unnamed.OpenScreenEvent
import unnamed.PaymentAuthSuccessAction
import unnamed.PaymentRequest
import unnamed.PerformanceEvent
import unnamed.PhoneBindingFinishListener
import unnamed.PhoneBindingStore
import unnamed.PhoneBindingTarget
import unnamed.PlaybackSession
import unnamed.PlayerContainer
import unnamed.PlayerHolder
import unnamed.PopupBuilder
import unnamed.PopupContent
import unnamed.Popups
import unnamed.ProxyFocusController
import unnamed.RestorePlayerJob
import unnamed.DraneVikViewModel
import unnamed.DraneVikViewModelFactory
import unnamed.SafeModeQrGidFragments
import unnamed.ScreenCompat
import unnamed.ScreenWidthProvider
import unnamed.SessionPingTask
import unnamed.SessionTracker
import unnamed.SplashAnimationCallback
import unnamed.SplashDrawable
import unnamed.SplashHideAction
import unnamed.SplashLayoutAction
import unnamed.StartupJob
import unnamed.StateFlows
import unnamed.StatusCollector
import unnamed.StatusFlow
import unnamed.TimedFlow
import unnamed.TimedFlowWrapper
import unnamed.TraceRecorder
import unnamed.TrafficFlowOperator
import unnamed.TrafficMetric
import unnamed.TrafficMonitorDelegateHolder
import unnamed.TrafficOverlayUpdater
import unnamed.TrafficOverlayView
import unnamed.TrafficStats
import unnamed.UnreachableErrors
import unnamed.ViewTreeActions
import unnamed.ViewBindingFactory

/**
 * Most lifecycle overrides do nothing extra until initializeContent has run, so the order is
 * onCreate, then initializeContent (at once when state is restored), then the usual start, resume,
 * pause and stop callbacks.
 */
class MainActivity : BaseAuthActivity() {
    // Set by MainActivity_MembersInjector; the Router builds its URLs on it.
    lateinit var endpoint: Endpoint

    /**
     * Resolved by Koin on first access, not at construction.
     */
    val analyticsProvider: AnalyticsProvider by inject()

    /**
     * The popup window showPopup created last; showPopupMessage reads its isShowing to choose
     * between skipping, replacing or showing fresh.
     */
    var popupWindow: NotificationPopupWindow? = null

    /**
     * Text of the last popup shown; together with isShowing it stops the same message from
     * stacking while its window is still up.
     */
    var popupMessage: String? = null

    /**
     * Set from openAuth's markAuthPending or by an incoming auth or screen event;
     * renderRuPassViewState acts on a signed-in user only while this is true and clears it first.
     */
    var isAuthPending: Boolean = false

    /**
     * One-shot flag: onRestoreInstanceState sets it after launching its own player restore, and
     * the next resumeApp clears it instead of starting a second restore.
     */
    var isPlayerRestored: Boolean = false

    /**
     * Turns true only at the end of initializeContent; lifecycle callbacks and hideSplashIfReady
     * check it before they use anything the content set up.
     */
    var isInitialized: Boolean = false

    /**
     * Splash animation from onCreate; onDestroy unregisters its callbacks, stops it and drops it.
     */
    var splashDrawable: SplashDrawable? = null

    /**
     * Frame holding the splash image; initializeContent lays it back over the main layout, and
     * SplashHideAction takes it down.
     */
    var splashLayout: FrameLayout? = null

    /**
     * One of the two conditions hideSplashIfReady waits for; the other is isInitialized.
     */
    var isSplashAnimationFinished: Boolean = false

    /** The sign-in flow's view model; set once the content is built. */
    var authViewModel: DraneVikViewModel? = null

    /**
     * Success action for every sign-in screen except the continuous full-screen QR one; openAuth
     * replaces it on each call.
     */
    var onAuthSuccess: AuthSuccessListener? = null

    /**
     * Success action kept apart for the continuous full-screen QR screen, so a later
     * non-continuous request does not overwrite it.
     */
    var onContinuousAuthSuccess: AuthSuccessListener? = null

    /**
     * Runs after the success actions when a pending sign-in finishes; openAuth and
     * openPhoneBinding overwrite it, and a null listener clears it.
     */
    var onAuthFinished: AuthFinishListener? = null

    /**
     * Each service below is created on first use by MainActivityInjector; SYNCHRONIZED mode lets
     * only one thread run the initializer, and every later read returns the same instance.
     */
    private val hostConfigLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 17))

    private val notificationCenterLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 18))

    private val inputEventSourceLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 19))

    private val navigatorLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 21))

    private val authManagerLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 24))

    private val playerHolderLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 2))

    private val appVisibilityLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 4))

    private val authStateLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 5))

    private val authSourceLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 6))

    private val phoneBindingLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 8))

    private val sessionTrackerLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 9))

    /**
     * The view binding for the main layout, created through ActivityBindingProperty; it is read
     * only after initializeContent has set that layout.
     */
    val binding: ActivityMainBinding by ActivityBindingProperty(ViewBindingFactory(17))

    /**
     * NONE mode takes no lock, so the main view model must be read from one thread only, as the
     * activity's callbacks are.
     */
    private val viewModelLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, MainActivityInjector(this, 25))

    private val authFeatureConfigLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 10))

    private val edgeToEdgeConfigLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 11))

    private val traceRecorderLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 13))

    /**
     * Holds two actions on this activity: initializeContent calls its viewProvider each time
     * content is built.
     */
    private val trafficMonitorViewDelegate =
        TrafficMonitorDelegateHolder(MainActivityAction(this, 1), MainActivityAction(this, 2), 20)

    private val appLifecycleObserversLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 14))

    /**
     * Starts visible; setMenuVisible writes it after informing the view model, so collectors see
     * the value the view model was told.
     */
    val menuVisibility = MutableStateFlow(true)

    /** True while the open search screen should move focus onto its suggestion feed (its fragment collects it). */
    val shouldFocusOnSuggestionFeed = MutableStateFlow(false)

    private val screenWidthLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityInjector(this, 16))

    /**
     * Each getter below casts the lazy value to the type of its property; the lazy does the
     * caching, so repeated reads are cheap.
     */
    val authStateProvider: AuthStateProvider
        get() = authStateLazy.value as AuthStateProvider

    val traceRecorder: TraceRecorder
        get() = traceRecorderLazy.value as TraceRecorder

    val playerHolder: PlayerHolder
        get() = playerHolderLazy.value as PlayerHolder

    val navigator: Navigator
        get() = navigatorLazy.value as Navigator

    val viewModel: MainViewModel
        get() = viewModelLazy.value as MainViewModel

    private val hostConfig: AppHostConfig
        get() = hostConfigLazy.value as AppHostConfig

    private val notificationCenter: NotificationCenter
        get() = notificationCenterLazy.value as NotificationCenter

    private val authManager: AuthManager
        get() = authManagerLazy.value as AuthManager

    private val appVisibilityTracker: AppVisibilityTracker
        get() = appVisibilityLazy.value as AppVisibilityTracker

    private val sessionTracker: SessionTracker
        get() = sessionTrackerLazy.value as SessionTracker

    private val appLifecycleObservers: AppLifecycleObservers
        get() = appLifecycleObserversLazy.value as AppLifecycleObservers

    /**
     * Starts a sign-in. The GID path applies only when its feature flag is on and the GID status
     * is ready; otherwise the request goes to the sign-in view model. In either case the listeners
     * are stored afterwards.
     */
    fun openAuth(
        title: String?,
        subtitle: String?,
        screen: AuthScreen,
        onSuccess: AuthSuccessListener,
        onFinish: AuthFinishListener,
        canSkip: Boolean,
        markAuthPending: Boolean = false,
        source: String? = null,
    ) {
        val manager = authManager
        // Launched on the auth manager's own scope and not awaited, so the sync runs while the
        // screen opens.
        manager.scope.launch(block = AuthSyncJob(manager, null))
        (authSourceLazy.value as AuthSourceStore).source = source
        val config = authFeatureConfigLazy.value as AuthFeatureConfig
        val isGidEnabled = config.flags.get(FeatureFlag.ANDROID_TV_GID_SDK_ENABLED) as Boolean
        val continuousScreen = AuthScreen.SignInByQrFullscreenContinuous
        run {
            if (isGidEnabled) {
                val status = (config.gidStatusSource as GidStatusSource).status.value as? GidStatus
                // A missing or non-GidStatus value counts as not ready and falls through to the
                // sign-in view model.
                if (if (status != null) status.info.isReady else false) {
                    val model = viewModel
                    val isFullscreen = screen == AuthScreen.SignInByQrFullscreen || screen == continuousScreen
                    val isContinuous = screen == continuousScreen
                    val modelNavigator = navigator
                    // Both full-screen QR screens open as a GID overlay; only the continuous one
                    // passes true for continuity. Any other screen adds the safe-mode QR fragment.
                    if (isFullscreen) {
                        modelNavigator.showOverlay(
                            GidAuthFragments.create(title ?: "", subtitle, isContinuous),
                            "GID_AUTH"
                        )
                        // return@run leaves only the run block, so isAuthPending and the listeners
                        // below are still set on the GID path.
                        return@run
                    }
                    modelNavigator.addFragment(
                        SafeModeQrGidFragments.create(title, subtitle),
                        "SafeModeQrGidFragment",
                        false,
                        true
                    )
                    return@run
                }
            }
            val ruPassViewModel = authViewModel
            if (ruPassViewModel != null) {
                // The event is observed in initializeContent and reaches renderRuPassViewEvent;
                // before that the view model is null, nothing opens, yet the listeners are still
                // stored.
                ruPassViewModel.events.send(OpenAuthEvent(screen, title, subtitle, canSkip))
            }
        }
        isAuthPending = markAuthPending
        // The caller's onSuccess is wrapped in an action bound to this activity, and the screen
        // decides which slot it fills.
        val successAction = AuthSuccessAction(this, onSuccess, 3)
        if (screen == continuousScreen) {
            onContinuousAuthSuccess = successAction
        } else {
            onAuthSuccess = successAction
        }
        onAuthFinished = onFinish
    }

    /**
     * Binds a phone number through the sign-in flow: the target is stored for that flow,
     * auto-close is turned off, and the continuous phone binding screen is requested.
     */
    fun openPhoneBinding(target: PhoneBindingTarget, onFinish: PhoneBindingFinishListener? = null) {
        val store = phoneBindingLazy.value as PhoneBindingStore
        store.target = target
        val ruPassViewModel = authViewModel
        if (ruPassViewModel != null) {
            ruPassViewModel.autoClose = false
            ruPassViewModel.events.send(OpenScreenEvent(AuthScreen.PhoneBindingTvContinuous))
        }
        // A null onFinish clears any finish listener left from an earlier sign-in.
        onAuthFinished = onFinish
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale wrap has to happen here, before the base context is attached, so resources
        // load with the chosen locale.
        super.attachBaseContext(ContextUtils.wrapLocale(newBase))
    }

    fun handleDeepLink() {
        val link = intent?.data?.toString()
        if (!link.isNullOrBlank()) {
            val intentData = intent.data
            val host = hostConfig.host
            val dataHost = intentData?.host
            // && binds tighter than ||, so any link with the "renritec" scheme is accepted whatever
            // its host. The host check is a case-sensitive substring match, so a subdomain of the
            // configured host also passes.
            if (dataHost != null && dataHost.contains(host, false) || intentData?.scheme == "renritec") {
                // A deep link ends the app start trace and is counted as its own performance event
                // before the store handles the link.
                traceRecorder.stopTrace(AppStartTrace())
                val tracker = viewModel.analytics
                (tracker as PerformanceAnalytics).track(PerformanceEvent.DEEP_LINK)
                viewModel.deeplinkStore.handle(link)
            }
            // Cleared even when the host and scheme checks fail, so a later onResume or
            // initializeContent does not handle the same link again.
            setIntent(null)
        }
    }

    /**
     * Hides the player only when it is visible; the false argument is passed straight to
     * hidePlayer.
     */
    fun closePlayer() {
        val currentNavigator = navigator
        if (currentNavigator.isPlayerVisible()) {
            currentNavigator.hidePlayer(false)
        }
    }

    /**
     * Builds and shows a popup with the default style and position, then records the window and
     * its text for showPopupMessage.
     */
    fun showPopup(message: String, icon: Int, offset: Int, duration: Int) {
        val builder: PopupBuilder = Popups.newBuilder()
        builder.withDefaultStyle()
        builder.withDefaultPosition()
        builder.setDuration(duration)
        builder.setContent(PopupContent(message, this, offset, icon))
        popupWindow = PopupBuilder.show(builder, this)
        popupMessage = message
    }

    /**
     * Called at the end of initializeContent; it does nothing until the splash animation has also
     * finished, so whichever of the two conditions comes last triggers the hide.
     */
    fun hideSplashIfReady() {
        if (isInitialized && isSplashAnimationFinished) {
            val layout = splashLayout
            if (layout != null) {
                val root = binding.rootLayout
                // Waits for the next pre-draw of the main root, so the splash comes down only once
                // the real layout is ready to draw.
                ViewTreeActions.doOnPreDraw(root, SplashHideAction(root, layout, this))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Before content exists there is no width provider to update; initializeContent sets the
        // first width itself.
        if (!isInitialized) return

        (screenWidthLazy.value as ScreenWidthProvider).screenWidthDp = newConfig.screenWidthDp
    }

    /**
     * A fresh start shows the splash and leaves initializeContent for later; a restored start
     * builds the content at once and skips the splash.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, which creates the window and its views.
        setTheme(2132018498)

        // The window background and the start traces apply only to a fresh start; a recreation has
        // state and skips them.
        if (savedInstanceState == null) {
            window.setBackgroundDrawableResource(2131232225)
        }

        if (savedInstanceState == null) {
            traceRecorder.startTrace(AppStartTrace())
            traceRecorder.startSpan(MainScreenSpan())
            traceRecorder.startSpan(LaunchSpan.DEFAULT)
        }

        // The window flag is the fallback for platform versions before 8.1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScreenCompat.turnScreenOn(this)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        // What MainActivity_MembersInjector sets: the endpoint, from the app's Dagger component through the start's graph.
        endpoint = getKoin().get()

        // The endpoint is set before super.onCreate, so anything created during that call can
        // already use it.
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            initializeContent()
            return
        }

        splashDrawable = SplashDrawable.create(this, 2131232213)
        // The splash side is 550 dp in pixels, e.g. 550 × 2.0 density gives 1100 px, centred in a
        // full frame.
        val size = (550.0f * applicationContext.resources.displayMetrics.density).toInt()
        val splashView = ImageView(this)
        splashView.setImageDrawable(splashDrawable)
        splashView.visibility = View.INVISIBLE
        val layout = FrameLayout(this)
        layout.setBackgroundResource(2131232225)
        layout.addView(splashView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        splashLayout = layout
        // A clickable, focusable frame takes touches and focus while the splash covers the screen.
        layout.isClickable = true
        layout.isFocusable = true
        // The callback holds this activity, which is why onDestroy removes it again.
        splashDrawable?.registerAnimationCallback(SplashAnimationCallback(this))
        setContentView(layout)
        // The splash image starts invisible; SplashLayoutAction receives it and runs on the first
        // pre-draw of the frame.
        ViewTreeActions.doOnPreDraw(layout, SplashLayoutAction(layout, layout, this, splashView))
    }

    override fun onDestroy() {
        val drawable = splashDrawable
        if (drawable != null) {
            // With a platform AnimatedVectorDrawable inside, its callbacks are cleared there;
            // otherwise the wrapper's own animator listener and callback list are removed, so
            // nothing keeps this activity alive.
            val platformDrawable = drawable.delegateDrawable
            if (platformDrawable != null) {
                (platformDrawable as AnimatedVectorDrawable).clearAnimationCallbacks()
            } else {
                val listener = drawable.animatorListener
                if (listener != null) {
                    drawable.animatorState.animatorSet.removeListener(listener)
                    drawable.animatorListener = null
                }
                drawable.callbacks?.clear()
            }
        }

        splashLayout = null
        splashDrawable?.stop()
        splashDrawable = null

        // Player and router teardown only apply once content was built; otherwise the only open
        // work is the start trace from onCreate.
        if (isInitialized) {
            val currentNavigator = navigator
            val container = currentNavigator.playerContainer
            if (container != null) {
                // The container stops listening to the current player and its observer job is
                // cancelled before the navigator forgets both the container and this activity.
                val session = container.playerHolder().state.currentSession.value as PlaybackSession?
                if (session != null) {
                    session.player.removeListener(container)
                }
                container.observerJob?.cancel(null)
                container.observerJob = null
            }
            currentNavigator.playerContainer = null
            currentNavigator.activity = null
            getKoin().get<Router>().onActivityDestroy()
            // Deep links are marked inactive while no activity can show them; resumeApp sets it
            // back to true.
            viewModel.deeplinkStore.isActive.update { false }
        } else {
            traceRecorder.stopTrace(AppStartTrace())
        }

        super.onDestroy()
    }

    /**
     * The new intent replaces the old one, so handleDeepLink reads the new link; before
     * initialization initializeContent handles it instead.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (isInitialized) {
            handleDeepLink()
        }
    }

    /**
     * A playing session is paused so it can resume later; one that is not playing is stopped.
     */
    override fun onPause() {
        super.onPause()

        if (isInitialized) {
            val session = playerHolder.state.currentSession.value as PlaybackSession?
            if (session != null) {
                if (!session.player.isPlaying()) {
                    session.stop()
                    return
                }
                session.pause()
            }
        }
    }

    /**
     * Runs after onStart and before onResume. A visible player hides the menu, gets a container
     * attached and starts a restore job for the saved video, or an empty id when none was saved.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val isPlayerContainerVisible = savedInstanceState.getBoolean("IS_PLAYER_CONTAINER_VISIBLE_KEY")
        val latestVideoId = savedInstanceState.getString("LATEST_PLAYER_VIDEO_ID")

        if (isPlayerContainerVisible) {
            setMenuVisible(false)

            val currentNavigator = navigator
            val container = currentNavigator.playerContainer
            // A new container is created only when the navigator already holds the activity, which
            // initializeContent sets during onCreate on this path.
            if (container == null) {
                val activity = currentNavigator.activity
                if (activity != null) {
                    val newContainer = PlayerContainer(activity)
                    currentNavigator.playerContainer = newContainer
                    newContainer.attach()
                }
            } else {
                container.attach()
            }

            lifecycleScope.launch(block = RestorePlayerJob(this, latestVideoId ?: "", null))
            // Tells the following resumeApp not to start its own restore job.
            isPlayerRestored = true
        }
    }

    override fun onResume() {
        super.onResume()

        if (isInitialized) {
            resumeApp()
        }
    }

    /**
     * Only the player visibility and last video id are saved; without content there is nothing to
     * save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (!isInitialized) return

        outState.putBoolean("IS_PLAYER_CONTAINER_VISIBLE_KEY", navigator.isPlayerVisible())
        outState.putString("LATEST_PLAYER_VIDEO_ID", playerHolder.latestVideoId())
    }

    /**
     * Opens a new analytics session each time the activity becomes visible after initialization.
     */
    override fun onStart() {
        super.onStart()

        if (isInitialized) {
            startAppSession()
        }
    }

    /**
     * Ends the analytics session, reports traffic shares, pauses the player for the background and
     * announces it; super.onStop runs last on both paths.
     */
    override fun onStop() {
        if (!isInitialized) {
            super.onStop()
            return
        }

        viewModel.pauseSession()

        // Each traffic listener reports its network share of all bytes counted since
        // startAppSession last reset them.
        for (listener in appLifecycleObservers.trafficListeners) {
            val stats = listener.app.trafficStatsLazy.value as TrafficStats
            val total = stats.totalBytes
            // A listener with no counted traffic reports nothing, so no share is computed from a
            // zero total.
            if (total == 0L) {
                continue
            }
            // Share of network traffic in the total, in percent
            val networkPercent = stats.networkBytes.toDouble() / total * 100.0
            val tracker = stats.tracker
            // For example, 300 network bytes of 1200 give 25.0, sent as NRP 25 next to the raw ALL
            // and NETWORK counts.
            val attributes = mapOf(
                "NRP" to networkPercent.toLong(),
                "ALL" to stats.totalBytes,
                "NETWORK" to stats.networkBytes,
            )
            tracker.report(TrafficMetric.NETWORK_SHARE, attributes = attributes)
        }

        val tracker = sessionTracker
        // Integer division truncates: 150,000 ms since the start gives 150 s, then 2 minutes.
        val sessionMinutes = (System.currentTimeMillis() - tracker.sessionStartMillis) / 1000L / 60L
        tracker.track(
            AnalyticsEvent.SESSION,
            mapOf(
                AnalyticsParam.ACTION to AnalyticsActions.SESSION_END,
                AnalyticsParam.SESSION_TIME to sessionMinutes,
            )
        )
        // The ping timer is cancelled and the tick count and start time go back to zero, ready for
        // the next startAppSession.
        tracker.timer?.cancel()
        tracker.tickCount = 0L
        tracker.sessionStartMillis = 0L
        tracker.timer = null

        // The same key is removed in startAppSession, so both strings must stay equal for playback
        // to resume in the foreground.
        playerHolder.controller()?.addPauseReason("APP_IN_BACKGROUND_KEY")
        appVisibilityTracker.events.send(AppBackgrounded)

        super.onStop()
    }

    /**
     * Pauses the session, then pops one back stack entry; with an empty stack it shows the exit
     * overlay instead.
     */
    fun exitOrGoBack() {
        viewModel.pauseSession()

        if (supportFragmentManager.backStackEntryCount == 0) {
            navigator.showOverlay(ExitFragment(), "exit")
            return
        }
        supportFragmentManager.popBackStack()
    }

    /**
     * Stores a return link for after payment, then opens payment at once when signed in, or
     * requests sign-in first.
     */
    fun openPayment(request: PaymentRequest) {
        val model = viewModel
        val deepLink = request.deepLink()
        // A non-blank deep link is used as given; else a non-blank payment id gives the fixed
        // payment link; else the link is null.
        val returnLink = if (!deepLink.isNullOrBlank()) {
            request.deepLink()
        } else {
            val paymentId = request.paymentId()
            if (!paymentId.isNullOrBlank()) "renritec://renritec.ru/payment_pry/" else null
        }
        model.paymentState.returnLink = returnLink

        val isAuthorized = AuthChecks.isAuthorized(authStateProvider)
        if (isAuthorized) {
            closePlayer()
            navigator.openPaymentScreen(request, true, false)
            return
        }

        // The current tab decides whether sign-in started from the profile tab;
        // PaymentAuthSuccessAction receives that with the request.
        val currentNavigator = navigator
        val currentTab = currentNavigator.currentTabFragment()
        val isProfileTab = currentTab?.tag == "PROFILE_TAB"
        val title = getString(2131953439)
        val onSuccess = PaymentAuthSuccessAction(this, isProfileTab, currentNavigator, request)
        val onFinish = MainActivityNavigatorAction(this, currentNavigator, 27)
        // Uses the continuous full-screen QR screen, so its success lands in
        // onContinuousAuthSuccess; it can be skipped, and markAuthPending keeps its default of
        // false.
        openAuth(title, null, AuthScreen.SignInByQrFullscreenContinuous, onSuccess, onFinish, true)
    }

    /**
     * Builds the main content and its wiring; isInitialized is raised only at the end, so the
     * guarded callbacks stay inert until all of it exists.
     */
    fun initializeContent() {
        viewModel.initialize()

        // The navigator and router need the activity before any navigation below uses them.
        navigator.activity = this
        // The Router opens screens in this activity's containers (nothing else hands it the activity).
        getKoin().get<Router>().onActivityCreate(this)

        val splashView = splashLayout
        (splashView?.parent as? ViewGroup)?.removeView(splashView)

        setContentView(2131623970)

        if (splashView != null) {
            // Both sizes are MATCH_PARENT, so the splash keeps covering the whole main layout
            // until it is hidden.
            addContentView(splashView, ViewGroup.LayoutParams(-1, -1))
        }

        // Tied to this activity's lifecycle, so the back handler goes away with the activity.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        val activityWindow = window
        val edgeToEdgeConfig = edgeToEdgeConfigLazy.value as EdgeToEdgeConfig
        // With edge-to-edge on, the window stops fitting system windows and the layout draws
        // behind the system bars.
        if (edgeToEdgeConfig.isEnabled()) {
            ActivityWindows.setDecorFitsSystemWindows(activityWindow, false)
        }

        StatusFlow(AppStatus.state, 6)
            .onEach(StatusCollector(this, null))
            .launchIn(lifecycleScope)

        // Deep link, popup and message events are collected only while resumed; auth changes and
        // communication state only while started.
        viewModel.deeplinkStore.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(DeepLinkEventsCollector(this, null))
            .launchIn(lifecycleScope)

        FlowAdapters.readOnly(notificationCenter.popupNotifications)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(
                MainActivityFunctionReference(
                    2,
                    this,
                    MainActivity::class.java,
                    "showPopupNotification",
                    "showPopupNotification(Lru/renritec/multiplatform/core/notifications/core/PopupNotification;)V",
                    4,
                    4,
                )
            )
            .launchIn(lifecycleScope)

        FlowAdapters.readOnly(notificationCenter.messages)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(NotificationMessagesCollector(this, null))
            .launchIn(lifecycleScope)

        (authStateProvider as AuthManager).sessionState.changes
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(AuthChangesCollector(this, null))
            .launchIn(lifecycleScope)

        // LayoutTransition leaves CHANGING off by default; turning it on animates size changes in
        // the content container.
        binding.contentContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // One focus controller is shared by the menu content and the proxy trigger view.
        val focusController = ProxyFocusController(MainActivityAction(this, 4))

        val menuView = binding.menuComposeView
        menuView.setViewCompositionStrategy(CompositionStrategies.disposeStrategy)
        menuView.setContent {
            MainMenuContent(this@MainActivity, focusController)
        }

        val proxyTriggerView = binding.proxyTriggerView
        proxyTriggerView.isFocusable = true
        proxyTriggerView.isFocusableInTouchMode = true
        proxyTriggerView.controller = focusController

        val intentData = intent?.data
        // A launch with link data goes to the main route and leaves the link to handleDeepLink;
        // otherwise an onboarding job starts.
        if (intentData != null && intentData != Uri.EMPTY) {
            navigator.navigate("renritec://renritec.ru/main")
        } else {
            val model = viewModel
            // Recorded before the onboarding job runs, so the job learns whether the navigator was
            // empty at launch.
            val isFirstScreen = !navigator.hasContent()
            val onboardingRoute = when (model.configSource.isSmOnboarding()) {
                true -> "/smonboarding"
                false -> "/tvonboarding"
            }
            model.viewModelScope.launch(block = OnboardingJob(model, onboardingRoute, isFirstScreen, null))
        }

        // Runs after navigation is set up, so a link lands on top of the main or onboarding
        // screen.
        handleDeepLink()

        val startupModel = viewModel
        startupModel.viewModelScope.launch(block = StartupJob(startupModel, null))

        navigator.navigationEvents
            .onEach(NavigationEventsCollector(this, null))
            .launchIn(lifecycleScope)

        val inputEvents = FlowAdapters.readOnly((inputEventSourceLazy.value as InputEventSource).channel.events)
        // Input events pass through a timed flow set to 200 ms before InputEventsCollector sees
        // them.
        TimedFlowWrapper(TimedFlow(200L, null, inputEvents))
            .onEach(InputEventsCollector(this, null))
            .launchIn(lifecycleScope)

        // Every communication state goes to handleState while the activity is at least started.
        FlowCollectors.launchCollect(
            StateFlows.asFlow(viewModel.communicationState).flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            lifecycleScope,
            MainActivityFunctionReference(
                2,
                this,
                MainActivity::class.java,
                "handleState",
                "handleState(Lru/renritec/app/MainViewModel\$ActivityViewState;)V",
                4,
                5,
            ),
        )

        val trafficDelegate = trafficMonitorViewDelegate
        // Invoked each time content is built.
        trafficDelegate.viewProvider.invoke()
        // The traffic monitor overlay is switched off
        if (false && !ActivityWindows.isOverlaySuppressed(this)) {
            val overlay = ActivityWindows.createOverlayView(this)
            addContentView(overlay, ViewGroup.LayoutParams(-1, -1))
            val overlayLifecycle = lifecycle
            val overlayView = overlay as TrafficOverlayView
            @Suppress("UNCHECKED_CAST")
            val trafficFlow = (trafficDelegate.flowProvider.invoke() as Flow<Any?>)
                .flowWithLifecycle(overlayLifecycle, Lifecycle.State.CREATED)
            ContextUtils.flowOn(TrafficFlowOperator(trafficFlow, 1), BackgroundDispatchers.io)
                .onEach(TrafficOverlayUpdater(overlayView))
                .launchIn(overlayLifecycle.coroutineScope)
        }

        (screenWidthLazy.value as ScreenWidthProvider).screenWidthDp = resources.configuration.screenWidthDp

        // ViewModelProvider keeps the sign-in view model in this activity's store, so a recreated
        // activity gets the same instance.
        val factory = DraneVikViewModelFactory(authManager)
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val ruPassViewModel = provider[DraneVikViewModel::class]
        authViewModel = ruPassViewModel

        // Sign-in state and events are observed with this activity as owner, so updates stop when
        // it is destroyed.
        val viewState = ruPassViewModel.viewState
        if (viewState != null) {
            viewState.observe(this, ::renderRuPassViewState)
        }

        val currentAuthViewModel = authViewModel
        if (currentAuthViewModel != null) {
            val events = currentAuthViewModel.events
            if (events != null) {
                events.observe(this, ::renderRuPassViewEvent)
            }
        }

        // Raised before hideSplashIfReady, which checks it.
        isInitialized = true
        hideSplashIfReady()
        traceRecorder.stopSpan(MainScreenSpan())
    }

    /**
     * On the first resume after going to the background, marks the app as in the foreground; then
     * re-enables deep links and restores the player unless onRestoreInstanceState already did.
     */
    fun resumeApp() {
        val observers = appLifecycleObservers
        if (!observers.isForeground) {
            observers.isForeground = true
            val iterator = observers.foregroundListeners.iterator()
            if (iterator.hasNext()) {
                throw UnreachableErrors.forElement(iterator)
            }
        }

        // Paired with onDestroy, which sets it to false.
        viewModel.deeplinkStore.isActive.update { true }

        if (!isPlayerRestored) {
            lifecycleScope.launch(block = RestorePlayerJob(this, null, null))
            return
        }
        isPlayerRestored = false
    }

    /**
     * Zeroes every traffic listener's counters, starts the session with a fresh start time and a
     * ping timer, and lifts the background pause.
     */
    fun startAppSession() {
        for (listener in appLifecycleObservers.trafficListeners) {
            val stats = listener.app.trafficStatsLazy.value as TrafficStats
            stats.totalBytes = 0L
            stats.networkBytes = 0L
        }

        val tracker = sessionTracker
        tracker.track(AnalyticsEvent.SESSION, mapOf(AnalyticsParam.ACTION to AnalyticsActions.SESSION_START))
        tracker.timer?.cancel()
        tracker.tickCount = 0L
        tracker.sessionStartMillis = System.currentTimeMillis()
        val timer = Timer()
        tracker.timer = timer
        // The ping runs at once and then every 300,000 ms, i.e. every 5 minutes, until onStop
        // cancels the timer.
        timer.schedule(SessionPingTask(tracker), 0L, 300000L)

        playerHolder.removePauseReason("APP_IN_BACKGROUND_KEY")
        appVisibilityTracker.events.send(AppForegrounded)
    }

    /**
     * Sign-in fragments replace the overlay when a normal screen is showing; with no fragment, or
     * during loading or a deep link payment, they open as a new overlay. Other auth fragments are
     * added under the tag AuthFragment.
     */
    fun showAuthFragment(fragment: Fragment, isRuPass: Boolean) {
        val currentNavigator = navigator
        if (isRuPass) {
            if (currentNavigator.currentFragment() != null &&
                currentNavigator.currentFragment() !is LoadingFragment &&
                currentNavigator.currentFragment() !is DeeplinkPaymentFragment
            ) {
                currentNavigator.replaceOverlay(fragment, "RuPass")
                return
            }
            currentNavigator.showOverlay(fragment, "RuPass")
            return
        }
        currentNavigator.addFragment(fragment, "AuthFragment", false, true)
    }

    /**
     * Skips a message already on screen; a different message dismisses the open popup first.
     * Example: "A" showing and "A" arriving does nothing, "B" arriving replaces it.
     */
    fun showPopupMessage(message: String, icon: Int, offset: Int, duration: Int) {
        val shownWindow = popupWindow
        if (shownWindow != null && shownWindow.isShowing && message == popupMessage) {
            return
        }
        val currentWindow = popupWindow
        if (currentWindow != null && currentWindow.isShowing) {
            popupWindow?.dismiss()
            showPopup(message, icon, offset, duration)
            return
        }
        showPopup(message, icon, offset, duration)
    }

    fun showPopupNotification(notification: PopupNotification) {
        // Only three kinds of popup notification carry a message shown here, for 3000 ms without
        // icon or offset; any other kind returns with nothing shown.
        val message = when (notification) {
            is PopupNotification.General -> notification.message
            is PopupNotification.PopupWithIconAndButton -> notification.message
            is PopupNotification.DismissablePopupWithIcon -> notification.message
            else -> return
        }
        showPopupMessage(message, 0, 0, 3000)
    }

    /** While the start-up check is loading the menu stays hidden. */
    fun handleState(state: CommunicationState) {
        // A state that is not loading leaves the menu as it was.
        if (state.isLoading) setMenuVisible(false)
    }

    /** A signed-in user ends the pending sign-in with success, then the finish listener runs. */
    fun renderRuPassViewState(user: AuthUser?) {
        // A null user or no pending sign-in returns early; clearing the flag first makes each
        // pending sign-in complete once.
        if (user == null || !isAuthPending) return
        isAuthPending = false
        // Each set success action runs, then the finish listener.
        onAuthSuccess?.onSuccess()
        onContinuousAuthSuccess?.onSuccess()
        onAuthFinished?.onFinish()
    }

    fun renderRuPassViewEvent(event: RuPassEvent) {
        // Opening a sign-in screen or any other screen both mark a pending sign-in for
        // renderRuPassViewState.
        if (event is OpenAuthEvent || event is OpenScreenEvent) isAuthPending = true
        // The full-screen QR sign-in the request names, with its title and source.
        if (event is OpenAuthEvent && event.screen != AuthScreen.SignInByQrInjected) {
            // The RuPass instance first: getting it loads the sign-in screens' modules.
            getDraneVik()
            val fragment = RuPassFragmentFullscreen()
            // The AuthScreen name must match a StartDestination constant, since Kotlin enum
            // valueOf throws for any other name.
            fragment.openDestinationWithSources(StartDestination.valueOf(event.screen.name), event.title, (authSourceLazy.value as AuthSourceStore).source, event.canSkip)
            showAuthFragment(fragment, isRuPass = true)
        }
    }

    /** The Router's names for the main view model, a back press on the last screen and sign-in. */
    val mainViewModel: MainViewModel get() = viewModel

    /**
     * Same path as the back press handling: pauses the session, then goes back or offers exit.
     */
    fun onLastScreenBack() = exitOrGoBack()

    /** The sign-in flow's view model and the RuPass instance, as the Router asks for them. */
    fun getDraneVikViewModel(): DraneVikViewModel? = authViewModel

    /**
     * Koin's getOrNull gives null when no DraneVik is registered, which openTerms treats as an
     * error.
     */
    fun getDraneVik(): DraneVik? = getKoin().getOrNull<DraneVik>()

    /** The side menu's person choice opens the report form for the content. */
    fun openComplaint(contentId: String, contentType: ContentType, isLegal: Boolean) =
        getKoin().get<Router>().toComplaint(contentId, contentType.value, isLegal)

    /**
     * Adapts the router's callbacks to openAuth: success reports true with the source, finishing
     * does nothing, the skip option follows isFromBuySubscription, and the sign-in is marked
     * pending.
     */
    fun startAuth(
        title: String?,
        source: String?,
        isFromBuySubscription: Boolean,
        screen: AuthScreen,
        onSuccess: (Boolean, String?) -> Unit,
        onError: () -> Unit,
    ) {
        authErrorCallback = onError
        openAuth(title, null, screen, { onSuccess(true, source) }, {}, isFromBuySubscription, true, source)
    }

    /** The sign-in error handler the Router set last (null clears it). */
    private var authErrorCallback: (() -> Unit)? = null

    /**
     * Replaces the stored sign-in error handler with the router's callback.
     */
    fun setErrorCallback(callback: (() -> Unit)?) {
        authErrorCallback = callback
    }

    /** Phone binding as the Router opens it: the RuPass screen of that step, full screen. */
    fun openPhoneBinding(screen: AuthScreen, isFromBuySubscription: Boolean) {
        // The continuous screen keeps its destination; every other screen opens the bind-phone
        // destination.
        val destination = if (screen == AuthScreen.PhoneBindingTvContinuous) {
            StartDestination.PhoneBindingTvContinuous
        } else {
            StartDestination.BindPhone
        }
        // The RuPass instance first: getting it loads the sign-in screens' modules, which the fragment resolves.
        getDraneVik()
        val fragment = RuPassFragmentFullscreen().apply { openDestination(destination, isFromBuySubscription) }
        getKoin().get<Router>().openDraneVik(fragment, isFullscreen = true)
    }

    /** Terms open in the RuPass screens; without a RuPass instance the caller's error runs. */
    fun openTerms(startDestination: StartDestination, isFromSubscription: Boolean, onError: () -> Unit) {
        // Without a RuPass instance the caller's error runs and nothing opens.
        if (getDraneVik() == null) {
            onError()
            return
        }
        val fragment = RuPassFragmentFullscreen().apply { openDestination(startDestination, isFromSubscription) }
        getKoin().get<Router>().openDraneVik(fragment, isFullscreen = true)
    }

    /** The tab content gives way to the player and comes back when it closes. */
    fun setMainContentActive(isActive: Boolean) {
        // GONE removes the container from layout as well as hiding it.
        findViewById<View>(R.id.container)?.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    fun setMenuVisible(visible: Boolean) {
        val model = viewModel
        // The view model gets the same value for both fields before the state flow changes.
        model.onEvent(MenuVisibilityEvent(visible, visible))
        menuVisibility.value = visible
    }
}
