package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew

// The sources the TV MainViewModel is built from, with the members it calls.

interface AppClock

/** Where the main view model writes its log lines. */
interface AppLogger

interface AppPreferences

interface AppResources

/** Remote settings of the start: which onboarding the TV shows and whether it is still due. */
interface ConfigSource {
    fun isSmOnboarding(): Boolean
    fun isOnboardingNeeded(): Boolean
}

class PaymentState {
    var returnLink: String? = null
}

/** The subscription a phone binding was opened for. */
class PhoneBindingState {
    var subscription: PaidSubscriptionNew? = null
}

interface FeedSource

interface NetworkSource

interface RootRouter

interface SearchSource

interface SettingsSource

interface TrackingSource

interface UserSource

interface UserStatusRepository

interface EventBus {
    /** Hands an analytics event on; the TV build binds a bus without listeners, which drops it. */
    fun send(event: Any) {}
}

interface ContentSource

interface ContentResources

/** The only ContentResources: it hands on the app's resources. */
class ContentResourcesImpl(val resources: AppResources) : ContentResources

/** Notifications and alerts the app raises while it runs. */
interface AppEventsSource {
    val notifications: Flow<Any?>
    val alerts: Flow<Any?>
}

/** Start-up progress; [updates] emits null until a stage is reached. */
class StartupState(val updates: Flow<Any?>)

interface AppStartupMonitor {
    val state: StartupState
}

class AuthUser(val id: Long?, val name: String?, val avatarUrl: String?)

interface AuthManager {
    fun authEvents(): Flow<Any?>
}

data class CommunicationState(val isLoading: Boolean, val isAdmitted: Boolean)

data class PopupState(
    val notification: Any?,
    val message: String,
    val buttons: List<Any>,
    val isVisible: Boolean,
)

/** A deep link that arrived before the main screen could open it. */
interface DeeplinkStore {
    val pendingDeeplink: MutableStateFlow<String?>

    /** Links to open, while MainActivity is resumed ([isActive]). */
    val events: Flow<String>
    val isActive: MutableStateFlow<Boolean>

    fun handle(link: String)
}

sealed interface LoadingStep

data object MainLoadingStarted : LoadingStep

data object MainLoadingInProgress : LoadingStep

class MainLoadingFinished : LoadingStep

interface LoadingTracker {
    fun trackStart(step: LoadingStep)
    fun trackStep(step: LoadingStep)
    fun trackFinish(step: LoadingStep)
}

interface MainRouter {
    fun openCommunication(communication: UserCommunication)
    fun hasPendingDeeplink(): Boolean
    fun currentScreen(): Any?
    fun isMainScreenShown(): Boolean
    fun openDeeplink(link: String)
}

sealed interface Metric

data object AppStartMetric : Metric

data object MainScreenMetric : Metric

interface PerformanceAnalytics

/** A TV player takes commands through [commands]. */
interface TvPlayer {
    val commands: PlayerCommands
}

fun interface PlayerCommands {
    fun dispatch(command: Any)
}

/** The player of the current playback, a TV one or another. */
class Playback(val currentPlayer: StateFlow<Any?>)

interface PlayerManager {
    val playback: Playback
}

fun Any.asTvPlayer(): TvPlayer? = this as? TvPlayer

class ProfileStoreState(val flow: Flow<Any?>)

class ProfileStore(val state: ProfileStoreState)

interface ProfileSource {
    val profileStore: ProfileStore
}

fun ProfileSource.store(): ProfileStore = profileStore

/** The search history kept on the server; [sync] fetches it again. */
interface RemoteSearchHistory {
    val scopeContext: CoroutineContext
    suspend fun sync()
}

interface LocalSearchHistory {
    suspend fun refresh()
}

interface SearchHistoryRepository {
    val remote: RemoteSearchHistory
    val local: LocalSearchHistory
}

enum class TraceName(val key: String) {
    MAIN_SHOWCASE_LOADING_TV("main_showcase_loading_tv"),
}

interface UserCommunicationsRepository {
    suspend fun getCommunications(deeplink: String): List<UserCommunication>?
}

/** Whether the signed-in user's account is active; null while unknown. */
open class UserStatusRepositoryImpl(val status: MutableStateFlow<Boolean?>) : UserStatusRepository {
    open suspend fun isActive(userId: String): Boolean? = status.value
}

/** Starts the app-start trace under [name]; it runs until the showcase is loaded. */
fun startTrace(name: String) {
    ru.renritec.performanceanalytics.PerformanceAnalyticsManager.trace =
        com.google.firebase.perf.metrics.Trace.create(name).also { it.start() }
}

/** Stops the app-start trace started under [name] (the showcase is loaded); any other is left running. */
fun finishTrace(name: String) {
    val trace = ru.renritec.performanceanalytics.PerformanceAnalyticsManager.trace ?: return
    if (trace.name != name) return
    trace.stop()
    ru.renritec.performanceanalytics.PerformanceAnalyticsManager.trace = null
}

/**
 * The app's deep-link queue: while MainActivity is resumed ([isActive]) a link goes straight to
 * [events]; otherwise it waits in [pendingDeeplink] (the latest one wins) until the start-up check
 * reads it.
 */
class AppDeeplinkStore : DeeplinkStore {
    override val pendingDeeplink = MutableStateFlow<String?>(null)
    // A channel, not a shared flow without subscribers (which dropped it): a link handled while the activity's collector
    // is paused waits until it resumes.
    private val links = kotlinx.coroutines.channels.Channel<String>(8)
    override val events: Flow<String> = links.receiveAsFlow()
    override val isActive = MutableStateFlow(false)

    override fun handle(link: String) {
        if (isActive.value) links.trySend(link) else pendingDeeplink.value = link
    }
}

/** Keeps the steps of the main screen's loading in order. */
class StepLoadingTracker : LoadingTracker {
    val steps = mutableListOf<LoadingStep>()
    var isFinished = false
        private set

    override fun trackStart(step: LoadingStep) {
        steps.clear()
        isFinished = false
        steps.add(step)
    }

    override fun trackStep(step: LoadingStep) {
        steps.add(step)
    }

    override fun trackFinish(step: LoadingStep) {
        steps.add(step)
        isFinished = true
    }
}

/** Who is signed in, as the screens read it. */
interface AuthStateProvider {
    val currentUser: StateFlow<AuthUser?>
}

object AuthChecks {
    fun isAuthorized(provider: AuthStateProvider): Boolean = provider.currentUser.value != null
}

enum class PerformanceEvent { DEEP_LINK }

enum class AnalyticsEvent { SESSION }


interface ScenePlayer : androidx.media3.common.Player.Listener {
    fun isPlaying(): Boolean
    fun removeListener(listener: androidx.media3.common.Player.Listener)
}

class PlaybackSession(val player: ScenePlayer) {
    fun stop() {}
    fun pause() {}
}


class MenuVisibilityEvent(val visible: Boolean, val animate: Boolean)
