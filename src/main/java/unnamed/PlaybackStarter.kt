/*
 * Starts video playback behind an authorization and subscription check, and restores the UI when
 * playback cannot start. startPlayback validates the request and sets the player bar state on the
 * navigator. It then either launches a SubscriptionGate job in a scope taken from the activity
 * lifecycle, or shows the authorization screen first. checkAndPlay looks up play options and
 * payment methods on Dispatchers.IO and opens the matching payment screen. handlePlayerError is
 * the shared failure path for both methods.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertType
import android.view.View
import ru.renritec.app.MainActivity
import ru.renritec.core.ResourcesProvider as ResourceProvider
import kotlinx.coroutines.Dispatchers

class PlaybackStarter(
    val host: NavigationHost,
    val launcher: PlaybackLauncher,
    val network: AuthStateProvider,
    val analytics: PaymentMethodsRepository,
    val settings: ServerTimeViewModel,
    val resources: ResourceProvider,
    val router: Router,
    val dispatcher: PairHolder2,
    val messenger: EventMessenger,
) {

    companion object {
        @JvmStatic
        fun containsAllTokens(playbackData: String, elementsArray: String): Boolean {
            // Both strings are split with the same call and arguments, so their tokens compare
            // consistently. If elementsArray yields no tokens, all() returns true, and neither
            // order nor repeats matter.
            val tokens = StringUtils.splitTokens(elementsArray, CharArray(0), 6)
            val playbackDataTokens = StringUtils.splitTokens(playbackData, CharArray(0), 6)
            return tokens.all { token -> playbackDataTokens.contains(token) }
        }
    }

    /**
     * Every call posts the localized player error as an ERROR event and removes the loading
     * indicator before any fragment work. host must be a MainNavigator2, or the cast throws
     * ClassCastException.
     */
    fun handlePlayerError(event: AnalyticsEvent) {
        val message = resources.getString(R.string.player_error)
        AppUtils3.emitEvent(messenger, message, MessageSeverity.ERROR, router)
        val navigator = host as MainNavigator2
        navigator.removeLoading()
        if (event != AnalyticsEvent.ADVERTISEMENT) {
            val fragmentManager = navigator.fragmentManager
            if (fragmentManager != null) {
                val transaction = FragmentTransactionWrapper(fragmentManager)
                // A visible player is locked if its locker is enabled, resumed and shown
                // fullscreen with the bar hidden and collapsed. Otherwise only the tab container
                // may be resumed.
                if (navigator.playerHost?.playerFragment?.isPlayerVisible == true) {
                    val locker = navigator.playerHost?.playerModel?.locker
                    if (locker != null && locker.isEnabled) {
                        navigator.playerHost?.playerModel?.lock("LOCKER_REASON_FULLSCREEN_FRAGMENT_ABOVE")
                    }
                    navigator.playerHost?.playerFragment?.let { transaction.setMaxLifecycle(it, ng7.RESUMED) }
                    val state = navigator.playerBarState
                    state.visible = false
                    state.expanded = false
                    navigator.playerHost?.showFullscreen()
                    navigator.reportVideoMetadata()
                } else {
                    val fragment = navigator.tabContainer
                    if (fragment != null) {
                        val activity = navigator.activity
                        val drawerTabs = activity?.findViewById<View>(R.id.drawer_tabs)
                        // The tab container is resumed only when the drawer tabs view exists and is hidden
                        if (drawerTabs != null && drawerTabs.visibility != View.VISIBLE) {
                            transaction.setMaxLifecycle(fragment, ng7.RESUMED)
                            val activityForTabs = navigator.activity
                            activityForTabs?.setTabsActive(true)
                        }
                    }
                }
                // The commit runs whenever a fragment manager exists, even if neither branch added
                // a lifecycle change.
                transaction.commit()
            }
        } else {
            // ADVERTISEMENT errors build no transaction, and nothing is called when the fragment
            // manager is null.
            navigator.fragmentManager?.W("RuPass")
        }
    }

    /**
     * The steps run in order and each failure stops the flow. Missing play options go to
     * handlePlayerError, and payment methods are fetched only after play options exist. A failed
     * payment-methods result shows a general error alert with back navigation.
     */
    suspend fun checkAndPlay(playOptionsArgs: String?, event: AnalyticsEvent,
                             entryPoint: String?, shouldExpandOnly: Boolean) {
        val playOptions = CoroutineLauncher.runInContext(Dispatchers.IO, ProductLookupContinuation(event, dispatcher, playOptionsArgs, null))
        if (playOptions == null) {
            handlePlayerError(event)
            return
        }
        val paymentMethods = CoroutineLauncher.runInContext(Dispatchers.IO, CollectorStartContinuation(this, null))
        if (paymentMethods.isError()) {
            val navigator = host as MainNavigator2
            navigator.showAlert(AlertType.GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT)
            return
        }
        // With no payment methods, the payment screen opens directly; otherwise the method chooser
        // opens. A null entryPoint is passed as an empty string.
        if (paymentMethods.getItems().isEmpty()) {
            PlaybackLauncher.openPayment(launcher, playOptions.productId(), playOptions.optionId(), playOptions.title(), playOptions.description(), true, false, entryPoint ?: "", shouldExpandOnly, 640)
        } else {
            PlaybackLauncher.openPaymentMethods(launcher, playOptions.productId(), playOptions.optionId(), playOptions.optionId(), playOptions.title(), playOptions.description(), true, entryPoint ?: "", shouldExpandOnly, 256)
        }
    }

    fun startPlayback(
        videoId: String?,
        entryPoint: String?,
        event: AnalyticsEvent,
        shouldExpandPlayer: Boolean
    ) {
        // Only PLAY_OPTIONS requires a non-blank videoId and entryPoint; other events continue
        // with null or blank values.
        if (event == AnalyticsEvent.PLAY_OPTIONS &&
            (videoId.isNullOrBlank() || entryPoint.isNullOrBlank())) {
            handlePlayerError(event)
            return
        }
        // The same PaymentError instance is passed to whichever branch runs below.
        val paymentError = PaymentError(this, videoId, event, entryPoint, shouldExpandPlayer, null)
        val hasAuthentication = AuthChecks.isAuthorized(network)
        val navigator = host
        // Both branches set the player bar's visibility and expansion before checking the
        // activity. The bar state therefore changes even when a null activity means nothing is
        // launched.
        if (hasAuthentication) {
            val mainNavigator = navigator as MainNavigator2
            mainNavigator.playerBarState.visible = true
            mainNavigator.playerBarState.expanded = shouldExpandPlayer
            val activity = mainNavigator.activity
            if (activity != null) {
                CoroutineLauncher.launchJob(AndroidUtils.getOrCreateScope(activity.lifecycle), null, null, SubscriptionGate(mainNavigator, videoId, event, entryPoint, paymentError, null), 3)
            }
        } else {
            val authMessage = resources.getString(R.string.authorization)
            val successCallback = LoginFailureCallback(this)
            val mainNavigator = navigator as MainNavigator2
            mainNavigator.playerBarState.visible = true
            mainNavigator.playerBarState.expanded = shouldExpandPlayer
            val subscriptionRunnable = SubscriptionFlowAction(mainNavigator, successCallback, videoId, event, entryPoint, paymentError, 5.toByte())
            val activity = mainNavigator.activity
            if (activity != null) {
                val actionExecutor = ShowcaseActionRunner(mainNavigator, 10.toByte())
                // Users without authorization see the sign-in screen. The request is handed to it
                // through SubscriptionFlowAction, which also holds the LoginFailureCallback, along
                // with a ShowcaseActionRunner.
                MainActivity.showAuthorization(activity, authMessage, "oformlenie_platnoi_podpiski", DestinationId.SignInByQrFullscreenContinuous, subscriptionRunnable, actionExecutor, true, shouldExpandPlayer, 4)
            }
        }
    }
}
