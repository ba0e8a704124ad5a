package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import ru.renritec.app.MainActivity
import ru.renritec.app.manager.deeplink.DeeplinkRootNavigator
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.manager.deeplink.DeeplinkEventArgs
import ru.renritec.app.MainViewModel
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3.composable.ProxyTriggerView
import ru.renritec.app.ui.view.RightSideMenu
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.uikit.notificationpopup.NotificationPopupWindow

// The helpers the TV MainActivity is written against: its collaborators (resolved from Koin), its
// callbacks and the small jobs it launches.

// ---- collaborators ----

/** The app's own web host; deep links to it (or any renritec:// link) are handled. */
class AppHostConfig(val host: String)

/** Popups and messages raised anywhere in the app, shown by MainActivity while resumed. */
class NotificationCenter(private val popupManager: PopupNotificationManager) {
    val popupNotifications: Flow<PopupNotification> get() = popupManager.observe()
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
}

/** Remote-control key presses, read by MainActivity at most every 200 ms. */
class InputEventChannel {
    val events = MutableSharedFlow<Int>(extraBufferCapacity = 16)
}

class InputEventSource(val channel: InputEventChannel = InputEventChannel())

/** Foreground and background switches of the app. */
sealed interface AppVisibilityEvent

data object AppForegrounded : AppVisibilityEvent

data object AppBackgrounded : AppVisibilityEvent

class AppVisibilityTracker {
    val events = EventQueue<AppVisibilityEvent>()
}

/** A queue of events; [send] never suspends, the latest 16 wait for a collector. */
class EventQueue<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 16)
    val events: SharedFlow<T> get() = flow.asSharedFlow()
    val sent = mutableListOf<T>()

    fun send(event: T) {
        sent.add(event)
        flow.tryEmit(event)
    }
}

/** Where the current sign-in was asked from, for analytics. */
class AuthSourceStore {
    var source: String? = null
}

class FeatureFlags(private val values: Map<FeatureFlag, Any>) {
    fun get(flag: FeatureFlag): Any = values[flag] ?: false
}

class GidInfo(val isReady: Boolean)

class GidStatus(val info: GidInfo)

class GidStatusSource {
    val status = MutableStateFlow<GidStatus?>(null)
}

class AuthFeatureConfig(val flags: FeatureFlags, val gidStatusSource: Any)

class EdgeToEdgeConfig(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}

class ScreenWidthProvider {
    var screenWidthDp: Int = 0
}

/** A phone number to bind, and the screen that asked for it. */
class PhoneBindingTarget(val source: String)

class PhoneBindingStore {
    var target: PhoneBindingTarget? = null
}

class TrafficStats(val tracker: MetricReporter) {
    var totalBytes: Long = 0L
    var networkBytes: Long = 0L
}

enum class TrafficMetric { NETWORK_SHARE }

class MetricReporter {
    val reports = mutableListOf<Pair<TrafficMetric, Map<String, Long>>>()

    fun report(metric: TrafficMetric, attributes: Map<String, Long>) {
        reports.add(metric to attributes)
    }
}

class TrafficApp(val trafficStatsLazy: Lazy<Any>)

class TrafficListener(val app: TrafficApp)

/** What the app runs when it goes to the foreground, and the traffic counters per image loader. */
class AppLifecycleObservers {
    var isForeground: Boolean = false
    val foregroundListeners = mutableListOf<Any>()
    val trafficListeners = mutableListOf<TrafficListener>()
}

/** Start-up traces and spans, timed in milliseconds. */
class AppStartTrace {
    override fun equals(other: Any?): Boolean = other is AppStartTrace
    override fun hashCode(): Int = 1
}

class MainScreenSpan {
    override fun equals(other: Any?): Boolean = other is MainScreenSpan
    override fun hashCode(): Int = 2
}

enum class LaunchSpan { DEFAULT }

class TraceRecorder(private val clock: () -> Long = System::currentTimeMillis) {
    private val running = HashMap<Any, Long>()
    val finished = LinkedHashMap<Any, Long>()

    @Synchronized fun startTrace(trace: Any) { running[trace] = clock() }
    @Synchronized fun stopTrace(trace: Any) { running.remove(trace)?.let { finished[trace] = clock() - it } }
    @Synchronized fun startSpan(span: Any) { running[span] = clock() }
    @Synchronized fun stopSpan(span: Any) { running.remove(span)?.let { finished[span] = clock() - it } }
    @Synchronized fun isRunning(trace: Any): Boolean = running.containsKey(trace)
}

/** Pings the session each time the timer fires. */
fun SessionPingTask(tracker: SessionTracker): TimerTask = object : TimerTask() {
    override fun run() {
        tracker.tickCount++
    }
}

// ---- player ----

class PlayerState {
    val currentSession = MutableStateFlow<PlaybackSession?>(null)
}

class PlayerPauseController {
    val pauseReasons = linkedSetOf<String>()
    fun addPauseReason(reason: String) { pauseReasons.add(reason) }
}

/** The one player of the app, with the reasons it is held paused. */
class PlayerHolder {
    val state = PlayerState()
    private val controller = PlayerPauseController()
    var latestVideo: String? = null

    fun controller(): PlayerPauseController? = controller
    fun latestVideoId(): String? = latestVideo
    fun removePauseReason(reason: String) { controller.pauseReasons.remove(reason) }
}

/** The player area of MainActivity, over the content. */
class PlayerContainer(val activity: MainActivity) : androidx.media3.common.Player.Listener {
    var observerJob: kotlinx.coroutines.Job? = null
    var isAttached = false
        private set

    fun playerHolder(): PlayerHolder = activity.playerHolder

    fun attach() {
        isAttached = true
        activity.findViewById<View>(R.id.containerPlayer)?.visibility = View.VISIBLE
    }
}

// ---- navigation ----

class PaymentRequest(private val link: String?, private val id: String?) {
    fun deepLink(): String? = link
    fun paymentId(): String? = id
}

/**
 * Puts screens into MainActivity: the tab roots into R.id.container, overlays (exit, sign-in,
 * payment) over everything into R.id.fullScreenContainer, and announces each opened route.
 */
class Navigator(private val tabs: Map<String, () -> Fragment>) : MainRouter {
    var activity: MainActivity? = null
    var playerContainer: PlayerContainer? = null
    private val events = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)
    val navigationEvents: Flow<String> get() = events

    private val fragments: FragmentManager? get() = activity?.supportFragmentManager

    fun isPlayerVisible(): Boolean = playerContainer?.isAttached == true

    private val selectedTabState = MutableStateFlow<String?>(null)
    /** The tag of the tab marked as selected (the one whose root the tab container shows). */
    val selectedTab: StateFlow<String?> get() = selectedTabState

    /** Marks the tab whose root the tab container now shows as selected (a screen calls it when it comes back to the front). */
    fun updateSelectedTab() {
        selectedTabState.value = currentTabFragment()?.tag
    }

    fun hidePlayer(animate: Boolean) {
        activity?.findViewById<View>(R.id.containerPlayer)?.visibility = View.GONE
    }

    fun currentTabFragment(): Fragment? = fragments?.findFragmentById(R.id.container)

    fun currentFragment(): Fragment? = fragments?.findFragmentById(R.id.fullScreenContainer)

    fun hasContent(): Boolean = currentTabFragment() != null

    fun showOverlay(fragment: Fragment, tag: String) {
        fragments?.beginTransaction()?.add(R.id.fullScreenContainer, fragment, tag)?.addToBackStack(tag)?.commit()
    }

    fun replaceOverlay(fragment: Fragment, tag: String) {
        fragments?.beginTransaction()?.replace(R.id.fullScreenContainer, fragment, tag)?.addToBackStack(tag)?.commit()
    }

    fun addFragment(fragment: Fragment, tag: String, replace: Boolean, addToBackStack: Boolean) {
        val transaction = fragments?.beginTransaction() ?: return
        if (replace) transaction.replace(R.id.fullScreenContainer, fragment, tag)
        else transaction.add(R.id.fullScreenContainer, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /** Opens the tab a link names ("renritec://renritec.ru/main" is the first tab). */
    fun navigate(link: String) {
        val path = link.substringAfter("renritec.ru", link).trimStart('/')
        val key = path.ifEmpty { "main" }
        val factory = tabs[key]
        if (factory != null) {
            fragments?.beginTransaction()?.replace(R.id.container, factory(), key.uppercase() + "_TAB")?.commit()
        } else activity?.let {
            // A link no tab names goes to the TV deep link navigator (nothing fed it), which opens its screen through the
            // Router over the tab put up first.
            fragments?.executePendingTransactions()
            it.getKoin().get<DeeplinkRootNavigator>().navigate(DeeplinkEventArgs(link, null, fromPush = false, isDeferred = false))
        }
        events.tryEmit(link)
    }

    fun tabNames(): List<String> = tabs.keys.toList()

    val fragmentManager: FragmentManager? get() = fragments

    /** Puts the first tab (home) into the tab container within [transaction]. */
    fun addHomeTransaction(transaction: FragmentTransaction, fragmentManager: FragmentManager) {
        val key = tabs.keys.first()
        transaction.replace(R.id.container, tabs.getValue(key)(), key.uppercase() + "_TAB")
    }

    override fun openCommunication(communication: ru.renritec.communicationpopup.base.domain.models.UserCommunication) {
        events.tryEmit("communication")
    }

    override fun hasPendingDeeplink(): Boolean = false

    override fun currentScreen(): Any? = currentTabFragment()

    override fun isMainScreenShown(): Boolean = currentTabFragment()?.tag == "MAIN_TAB"

    override fun openDeeplink(link: String) = navigate(link)

    fun openPaymentScreen(request: PaymentRequest, closeOnSuccess: Boolean, fromPlayer: Boolean) {
        events.tryEmit(request.deepLink() ?: "renritec://renritec.ru/payment_pry/")
    }
}

// ---- sign-in ----

fun interface AuthSuccessListener { fun onSuccess() }

fun interface AuthFinishListener { fun onFinish() }

fun interface PhoneBindingFinishListener : AuthFinishListener

enum class AuthScreen { SignInByQrFullscreen, SignInByQrFullscreenContinuous, SignInByQrInjected, PhoneBindingTv, PhoneBindingTvContinuous }

/** A request to the sign-in screens (the rutubecore auth package adds the Router's sign-in events). */
interface RuPassEvent

class OpenAuthEvent(val screen: AuthScreen, val title: String?, val subtitle: String?, val canSkip: Boolean) : RuPassEvent

class OpenScreenEvent(val screen: AuthScreen) : RuPassEvent

/** Events for the sign-in screens; each sent one is delivered to the observer on the main thread. */
class RuPassEvents : MutableLiveData<RuPassEvent>() {
    fun send(event: RuPassEvent) = postValue(event)
}

/** The sign-in flow's state seen by MainActivity: the signed-in user, once there is one. */
class DraneVikViewModel(private val authManager: AuthManager) : ViewModel() {
    var autoClose: Boolean = true
    /** Whether the next sign-in screen opens inside the page (true) or full screen; the Router sets it before it sends the event. */
    var isInjected: Boolean = false
    val viewState: LiveData<AuthUser?>? = authManager.currentUser.asLiveData()
    val events: RuPassEvents = RuPassEvents()
}

class DraneVikViewModelFactory(private val authManager: AuthManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DraneVikViewModel(authManager) as T
}

/** Keeps the manager's stored user current before a sign-in screen opens. */
fun AuthSyncJob(manager: AuthManager, continuation: Any?): suspend CoroutineScope.() -> Unit = { manager.sync() }

/** Runs the caller's success listener after sign-in. */
fun AuthSuccessAction(activity: MainActivity, listener: AuthSuccessListener, flags: Int): AuthSuccessListener =
    AuthSuccessListener {
        activity.isAuthPending = false
        listener.onSuccess()
    }

/** After sign-in for a payment: back to the profile tab if sign-in started there, then pay. */
fun PaymentAuthSuccessAction(
    activity: MainActivity,
    isProfileTab: Boolean,
    navigator: Navigator,
    request: PaymentRequest,
): AuthSuccessListener = AuthSuccessListener {
    if (isProfileTab) navigator.navigate("renritec://renritec.ru/profile")
    activity.closePlayer()
    navigator.openPaymentScreen(request, true, false)
}

/** Sign-in closed without success: drop the overlay it left. */
fun MainActivityNavigatorAction(activity: MainActivity, navigator: Navigator, index: Int): AuthFinishListener =
    AuthFinishListener {
        if (navigator.currentFragment() != null) activity.supportFragmentManager.popBackStack()
    }

object GidAuthFragments {
    fun create(title: String, subtitle: String?, isContinuous: Boolean): Fragment = Fragment()
}

object SafeModeQrGidFragments {
    fun create(title: String?, subtitle: String?): Fragment = Fragment()
}

// ---- popups ----

class PopupContent(val message: String, val context: Context, val offset: Int, val icon: Int)

/** Builds the notification popup MainActivity shows at the bottom of the screen. */
class PopupBuilder {
    var duration: Int = 0
        private set
    var gravity: Int = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
    var content: PopupContent? = null
        private set

    fun withDefaultStyle() {}
    fun withDefaultPosition() { gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL }
    fun setDuration(duration: Int) { this.duration = duration }
    fun setContent(content: PopupContent) { this.content = content }

    companion object {
        fun show(builder: PopupBuilder, activity: Activity): NotificationPopupWindow {
            val content = builder.content
            val text = android.widget.TextView(activity).apply {
                this.text = content?.message
                if (content != null && content.icon != 0) setCompoundDrawablesWithIntrinsicBounds(content.icon, 0, 0, 0)
            }
            val window = NotificationPopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            window.showAtLocation(activity.window.decorView, builder.gravity, 0, content?.offset ?: 0)
            if (builder.duration > 0) text.postDelayed({ window.dismiss() }, builder.duration.toLong())
            return window
        }
    }
}

object Popups {
    fun newBuilder(): PopupBuilder = PopupBuilder()
}

// ---- splash ----

/**
 * The animated logo of the start screen. [delegateDrawable] is the platform animated vector when
 * the resource is one; any other drawable is shown still and counts as finished when started.
 */
class SplashDrawable private constructor(private val drawable: Drawable) : Drawable(), Animatable, Drawable.Callback {
    val delegateDrawable: Drawable? = drawable as? AnimatedVectorDrawable
    var animatorListener: Animator.AnimatorListener? = null
    val animatorState = SplashAnimatorState(AnimatorSet())
    var callbacks: MutableList<Animatable2.AnimationCallback>? = mutableListOf()
    private var running = false

    init { drawable.callback = this }

    fun registerAnimationCallback(callback: Animatable2.AnimationCallback) {
        (delegateDrawable as? AnimatedVectorDrawable)?.registerAnimationCallback(callback) ?: callbacks?.add(callback)
    }

    override fun start() {
        val platform = delegateDrawable as? AnimatedVectorDrawable
        if (platform != null) { platform.start(); return }
        running = false
        callbacks?.toList()?.forEach { it.onAnimationStart(this); it.onAnimationEnd(this) }
    }

    override fun stop() { (delegateDrawable as? AnimatedVectorDrawable)?.stop(); running = false }
    override fun isRunning(): Boolean = (delegateDrawable as? AnimatedVectorDrawable)?.isRunning ?: running

    override fun draw(canvas: Canvas) = drawable.draw(canvas)
    override fun onBoundsChange(bounds: android.graphics.Rect) { drawable.bounds = bounds }
    override fun setAlpha(alpha: Int) { drawable.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { drawable.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth
    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight
    override fun invalidateDrawable(who: Drawable) = invalidateSelf()
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)
    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

    companion object {
        fun create(context: Context, resId: Int): SplashDrawable? =
            androidx.core.content.ContextCompat.getDrawable(context, resId)?.let { SplashDrawable(it) }
    }
}

class SplashAnimatorState(val animatorSet: AnimatorSet)

/** When the logo animation ends, the splash may go as soon as the content is built. */
fun SplashAnimationCallback(activity: MainActivity): Animatable2.AnimationCallback =
    object : Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            activity.isSplashAnimationFinished = true
            activity.hideSplashIfReady()
        }
    }

/** Before the splash is first drawn: show the logo, start it and build the main content under it. */
fun SplashLayoutAction(view: View, layout: FrameLayout, activity: MainActivity, logo: View): Runnable = Runnable {
    logo.visibility = View.VISIBLE
    activity.splashDrawable?.start()
    activity.initializeContent()
}

/** Takes the splash off the screen once the main content is drawn. */
fun SplashHideAction(root: View, layout: FrameLayout, activity: MainActivity): Runnable = Runnable {
    (layout.parent as? ViewGroup)?.removeView(layout)
    activity.splashLayout = null
}

object ViewTreeActions {
    fun doOnPreDraw(view: View, action: Runnable) {
        OneShotPreDrawListener.add(view, action)
    }
}

object ScreenCompat {
    fun turnScreenOn(activity: Activity) {
        activity.setTurnScreenOn(true)
    }
}

object ActivityWindows {
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fits)
    fun isOverlaySuppressed(activity: Activity): Boolean = true
    fun createOverlayView(activity: Activity): View = TrafficOverlayView(activity)
}

// ---- view binding ----

/** The views of the TV main layout that MainActivity uses. */
class ActivityMainBinding(
    val rootLayout: ViewGroup,
    val contentContainer: ViewGroup,
    val menuComposeView: ComposeView,
    val proxyTriggerView: ProxyTriggerView,
    val rightSideMenu: RightSideMenu,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as ViewGroup,
            view.findViewById(R.id.contentContainer),
            view.findViewById(R.id.menuComposeView),
            view.findViewById(R.id.proxyTriggerView),
            view.findViewById(R.id.rightSideMenu),
        )
    }
}

/** Binds the layout of the given binding index (17: the TV main layout) from its root view. */
class ViewBindingFactory(private val index: Int) : (View) -> ActivityMainBinding {
    override fun invoke(view: View): ActivityMainBinding = ActivityMainBinding.bind(view)
}

/** Binds the activity's content view on first read (after setContentView) and keeps the binding. */
class ActivityBindingProperty<T : ViewBinding>(private val bind: (View) -> T) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: bind(thisRef.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).also { binding = it }
}

object CompositionStrategies {
    val disposeStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

/** The side menu: one entry per tab; choosing one opens it. */
@Composable
fun MainMenuContent(activity: MainActivity, focusController: ProxyFocusController) {
    val visible by activity.menuVisibility.collectAsState()
    if (!visible) return
    Column(Modifier.padding(16.dp).focusRequester(focusController.focusRequester)) {
        for (name in activity.navigator.tabNames()) {
            Text(
                text = name,
                modifier = Modifier.padding(8.dp).clickable { activity.navigator.navigate("renritec://renritec.ru/$name") },
            )
        }
    }
}

// ---- activity callbacks ----

/** Index 1: the traffic overlay's host view; 2: the traffic counters' flow; 4: the menu may take focus. */
fun MainActivityAction(activity: MainActivity, index: Int): () -> Any? = {
    when (index) {
        1 -> activity.window.decorView
        2 -> emptyFlow<Any?>()
        else -> activity.menuVisibility.value
    }
}

/** Resolves the collaborator at [index] from Koin (25: the view model, kept in the activity's store). */
fun MainActivityInjector(activity: MainActivity, index: Int): () -> Any = {
    val koin = activity.getKoin()
    when (index) {
        2 -> koin.get<PlayerHolder>()
        4 -> koin.get<AppVisibilityTracker>()
        5 -> koin.get<AuthStateProvider>()
        6 -> koin.get<AuthSourceStore>()
        8 -> koin.get<PhoneBindingStore>()
        9 -> koin.get<SessionTracker>()
        10 -> koin.get<AuthFeatureConfig>()
        11 -> koin.get<EdgeToEdgeConfig>()
        13 -> koin.get<TraceRecorder>()
        14 -> koin.get<AppLifecycleObservers>()
        16 -> koin.get<ScreenWidthProvider>()
        17 -> koin.get<AppHostConfig>()
        18 -> koin.get<NotificationCenter>()
        19 -> koin.get<InputEventSource>()
        21 -> koin.get<Navigator>()
        24 -> koin.get<AuthManager>()
        25 -> ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = koin.get<MainViewModel>() as T
        })[MainViewModel::class.java]
        else -> error("no collaborator $index")
    }
}

/** A reference to one of MainActivity's handlers (index 4: popup notifications, 5: view state). */
fun MainActivityFunctionReference(
    arity: Int,
    activity: MainActivity,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    index: Int,
): suspend (Any?) -> Unit = { value ->
    when (index) {
        4 -> activity.showPopupNotification(value as PopupNotification)
        else -> activity.handleState(value as CommunicationState)
    }
}

/** The back key goes to the TV Router, which ends in exitOrGoBack (its onLastScreenBack) on the last screen; it asks the dispatcher's other callbacks first, so this one steps aside meanwhile. */
fun BackPressHandler(activity: MainActivity, index: Int): OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        isEnabled = false
        try { activity.getKoin().get<Router>().handleBackPressed() } finally { isEnabled = true }
    }
}

object AppStatus {
    val state = MutableStateFlow<Any?>(null)
}

fun StatusFlow(state: Flow<Any?>, flags: Int): Flow<Any?> = state

/** An app status change: the menu hides while a status screen is shown. */
fun StatusCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = { status ->
    if (status != null) activity.setMenuVisible(false)
}

/** A handled deep link that names a route opens it. */
fun DeepLinkEventsCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = { link ->
    if (link is String) activity.navigator.navigate(link)
}

fun NotificationMessagesCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = { message ->
    activity.showPopupMessage(message.toString(), 0, 0, 3000)
}

/** A change of the signed-in user finishes a pending sign-in. */
fun AuthChangesCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = { user ->
    if (user != null && activity.isAuthPending) activity.onAuthSuccess?.onSuccess()
}

/** Each opened route shows the menu again unless the player is up. */
fun NavigationEventsCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = {
    if (!activity.navigator.isPlayerVisible()) activity.menuVisibility.value = true
}

/** A key press while the player is hidden brings the menu back. */
fun InputEventsCollector(activity: MainActivity, continuation: Any?): suspend (Any?) -> Unit = {
    if (!activity.navigator.isPlayerVisible()) activity.menuVisibility.value = true
}

/** Opens onboarding on the first start, else the main route. */
fun OnboardingJob(model: MainViewModel, route: String, isFirstScreen: Boolean, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    if (isFirstScreen && model.configSource.isOnboardingNeeded()) model.deeplinkStore.handle("renritec://renritec.ru$route")
}

/** Checks for a communication or pending deep link once the main screen is up. */
fun StartupJob(model: MainViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    model.checkUserCommunications(model.deeplinkStore.pendingDeeplink.value)
}

/** Brings back the player of [videoId] (or the last one) when the activity returns. */
fun RestorePlayerJob(activity: MainActivity, videoId: String?, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val holder = activity.playerHolder
    if (videoId != null) holder.latestVideo = videoId
    holder.removePauseReason("APP_IN_BACKGROUND_KEY")
}

object FlowAdapters {
    fun <T> readOnly(flow: Flow<T>): Flow<T> = when (flow) {
        is MutableStateFlow<T> -> flow.asStateFlow()
        is MutableSharedFlow<T> -> flow.asSharedFlow()
        else -> flow
    }
}

object StateFlows {
    fun <T> asFlow(flow: StateFlow<T>): Flow<T> = flow
}

object FlowCollectors {
    fun <T> launchCollect(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit) =
        flow.onEach(action).launchIn(scope)
}

/** Emits the latest value after [periodMillis] without a newer one. */
@OptIn(kotlinx.coroutines.FlowPreview::class)
fun <T> TimedFlow(periodMillis: Long, context: CoroutineContext?, upstream: Flow<T>): Flow<T> = upstream.debounce(periodMillis)

fun <T> TimedFlowWrapper(flow: Flow<T>): Flow<T> = flow

object BackgroundDispatchers {
    val io: CoroutineContext = Dispatchers.IO
}

fun TrafficFlowOperator(flow: Flow<Any?>, flags: Int): Flow<Any?> = flow

class TrafficOverlayView(context: Context) : android.widget.TextView(context)

fun TrafficOverlayUpdater(view: TrafficOverlayView): suspend (Any?) -> Unit = { view.text = it.toString() }

class TrafficMonitorDelegateHolder(val viewProvider: () -> Any?, val flowProvider: () -> Any?, flags: Int)


object ContextUtils {
    fun wrapLocale(context: Context): Context = context
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}

object UnreachableErrors {
    fun forElement(iterator: Iterator<*>): Throwable = IllegalStateException("unexpected listener ${iterator.next()}")
}
