/*
 * Backs an alert screen by turning button presses and back presses into analytics events,
 * navigation results on the shared result dispatcher, tab switches and one-shot side effects that
 * the screen observes. Side effects go through a single-event sender scoped to the view model and
 * are exposed by getSideEffectFlow. The init block forwards each focus request event seen on the
 * dispatcher as a RequestFocus effect. Logout and history clearing complete asynchronously and
 * report back through the Logout and HistoryCleared effects.
 */
package ru.renritec.app.ui.fragment.alert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.renritec.app.manager.analytics.AnalyticsProvider

import ru.renritec.app.manager.analytics.profile.ProfileEvent

import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.network.source.HistoryDataSource
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.exit.analytics.ExitEvent
import ru.renritec.app.ui.fragment.playlist.RequestFocusEvent
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.tvsubmenu.submenu.payment.AlertScreenDeleteCardResult

import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class AlertViewModel(
    val authorizationManager: AuthorizationManager,
    private val historyDataSource: HistoryDataSource,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val videoProgressManager: VideoProgressManager,
    private val analyticsProvider: AnalyticsProvider,
    private val analyticsManager: AnalyticsManager,
    private val safeModeManager: SafeModeManager,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    private val router: Router,
) : ViewModel() {

    /**
     * Built on viewModelScope; every side effect this class emits goes through it and is read back
     * via getSideEffectFlow.
     */
    private val sideEffectSender = SingleEventSender<SideEffects>(viewModelScope)

    init {
        // Collection starts at construction and runs while viewModelScope is active; dispatcher
        // results of any other type are dropped by filterIsInstance.
        screenResultDispatcher.getResults()
            .filterIsInstance<RequestFocusEvent>()
            .onEach { sideEffectSender.send(SideEffects.RequestFocus) }
            .launchIn(viewModelScope)
    }

    /**
     * Tracks the click first; Logout is sent only when the authorization manager invokes the
     * callback, not directly from this method.
     */
    fun logout() {
        analyticsManager.trackEvent(ProfileEvent.LogoutClick)
        authorizationManager.logout {
            sideEffectSender.send(SideEffects.Logout)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            // A failure in either step is caught here, so on error nothing is sent and the method
            // returns quietly.
            runCatching {
                historyDataSource.cleanHistory()

                // Drop cached progress. Reached only after the history call succeeds; if it
                // throws, cached progress is kept.
                videoProgressManager.cleanHistory()
            }.onSuccess {
                sideEffectSender.send(SideEffects.HistoryCleared)
            }
        }
    }

    /**
     * Tracks the delete click whatever success is, including the declined result sent on back
     * press, then dispatches the result with the caller's screen tag.
     */
    fun deleteCardAction(success: Boolean, screenTag: String) {
        subscriptionPaymentEventTracker.onClickDeleteOnDeleteCardScreen()
        screenResultDispatcher.dispatchResult(AlertScreenDeleteCardResult(success, screenTag))
    }

    /**
     * Used on back press from PAID_SUBSCRIPTIONS_ERROR; the boolean is passed unchanged to the
     * router.
     */
    fun openProfile() {
        router.selectTab("PROFILE_TAB", true)
    }

    internal fun getSideEffectFlow(): Flow<SideEffects> {
        return sideEffectSender.observe()
    }

    fun isSafeModeEnabled(): Boolean {
        return safeModeManager.isEnabled()
    }

    /**
     * Dispatches the user's choice with screenTag as the request object so listeners can match it
     * to the requesting screen.
     */
    fun unsubscribeAction(success: Boolean, screenTag: String) {
        screenResultDispatcher.dispatchResult(
            AlertScreenUnsubscribeResult(
                success = success,
                requestObject = screenTag
            )
        )
    }

    fun removeFavoritePlaylistAction(success: Boolean, screenTag: String) {
        screenResultDispatcher.dispatchResult(
            AlertScreenRemoveFavoriteResult(
                success = success,
                requestObject = screenTag
            )
        )
    }

    /**
     * DELETE_CARD dispatches a declined result only when a tag exists, GENERAL_ERROR may switch to
     * the category tab, and PAID_SUBSCRIPTIONS_ERROR opens the profile tab; every other type does
     * nothing here.
     */
    fun onExitFromAlertByBackPressed(alertType: AlertType, screenTag: String?) {
        when (alertType) {
            AlertType.DELETE_CARD -> screenTag?.let { deleteCardAction(false, it) }
            AlertType.GENERAL_ERROR -> handleGeneralBackPressedByScreenTag(screenTag)
            AlertType.PAID_SUBSCRIPTIONS_ERROR -> openProfile()
            else -> {}
        }
    }

    /**
     * Only records the analytics event; it performs no navigation itself.
     */
    fun sendToMainTabFromEmptyPlaylistsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PLAYLISTS_SCREEN,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_TO_MAIN_TAB_ALERT
            )
        )
    }

    /**
     * Only ENSURE_LOGOUT produces an event (the stay choice); closing any other alert type is not
     * tracked.
     */
    internal fun trackCloseAlertClick(alertType: AlertType) {
        when (alertType) {
            AlertType.ENSURE_LOGOUT -> analyticsManager.trackEvent(
                ExitEvent.StayClick
            )

            else -> {}
        }
    }

    /**
     * Only the exact tag category_item_showcase triggers navigation; a null or any other tag
     * leaves everything as is.
     */
    private fun handleGeneralBackPressedByScreenTag(screenTag: String?) {
        if (screenTag == "category_item_showcase") {
            openTabCategory()
        }
    }

    private fun openTabCategory() {
        router.selectTab("CATEGORY_TAB", false)
    }
}
