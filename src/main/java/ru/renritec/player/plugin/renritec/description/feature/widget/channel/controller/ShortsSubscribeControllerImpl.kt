/*
 * Handles taps on the subscribe button of a shorts channel widget, as well as incoming
 * subscription-state updates. Actions arrive through consume and run one at a time on a
 * single-worker coroutine scope, guarded by a shared busy flag. A subscribe tap is logged to
 * analytics. If the user is authorized, the state is toggled at once and the repository is called
 * afterwards. If not, the action is parked in PendingActionHolder and the authorization screen
 * opens. Results reach observers through the state flow and one-shot events.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.channel.controller

import actions.ActionConsumer
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import ru.renritec.authorization.AuthorizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pendingaction.PendingActionHolder
import router.AuthRouter
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.data.SubscriptionsRepository
import ru.renritec.player.plugin.renritec.description.core.base.action.UnauthorizedAction
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.controller.model.SubscribeState
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import subscribemodel.SubscribeAction
import subscribemodel.SubscribeEvent

internal class ShortsSubscribeControllerImpl(
    private val authorizationManager: AuthorizationManager,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val authorizationRouter: AuthRouter,
    private val analyticsTracker: AnalyticsTracker,
    private val renritecHostProvider: RenritecHostProvider
) : ShortsSubscribeController, ActionConsumer {

    /**
     * Set when an action starts and cleared when it finishes, so any action arriving in between is
     * ignored rather than queued.
     */
    private var busy: Boolean = false
    /**
     * Points at the same object used directly in onSubscribeClick, so the pending-action getters
     * read what that method stores.
     */
    private val pendingActionHolder: PendingActionHolder = PendingActionHolder

    /**
     * Parallelism of one runs the launched coroutines one after another, so state changes and busy
     * updates inside them do not interleave.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    /**
     * Shows UNSUBSCRIBE until a SubscribeStateAction supplies the real value.
     */
    private val mutableState = MutableStateFlow(SubscribeState.UNSUBSCRIBE)
    override val state: StateFlow<SubscribeState> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is not delivered later.
     */
    private val mutableEvents = MutableSharedFlow<SubscribeEvent>()
    override val event: SharedFlow<SubscribeEvent> = mutableEvents.asSharedFlow()

    override fun consume(action: Any) {
        val action = action as? SubscribeAction
        // Anything that is not a SubscribeAction is dropped silently.
        if (action == null || busy) return
        scope.launch {
            // Checked again because several coroutines can be launched before the first one sets
            // the flag.
            if (busy) return@launch
            busy = true
            when (action) {
                is SubscribeAction.SubscribeChannelAction -> {
                    onSubscribeClick(action.videoId, action.channelId)
                }

                is SubscribeAction.SubscribeStateAction -> {
                    mutableState.update {
                        if (action.subscribed) SubscribeState.SUBSCRIBE else SubscribeState.UNSUBSCRIBE
                    }
                    busy = false
                }
            }
        }
    }

    override fun getPendingAction(): Pair<String, UnauthorizedAction> = pendingActionHolder.getPendingAction()

    override fun clearPendingAction() {
        pendingActionHolder.clear()
    }

    private suspend fun onSubscribeClick(videoId: String, channelId: Int) {
        val state = mutableState.value
        // Reports the button as it looked before the tap, including LOADING.
        analyticsTracker.trackSubscribeClick(
            videoId,
            channelId,
            when (state) {
                SubscribeState.LOADING -> DescriptionPluginFeatureWidget.SubscribeButtonState.Loading
                SubscribeState.SUBSCRIBE -> DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe
                SubscribeState.UNSUBSCRIBE -> DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
            },
        )
        // Есть авторизация
        if (authorizationManager.isAuthorized(silent = false)) {
            // Builds the URL as a user channel on the host currently provided.
            val subscribeUrl = RtUrlUtils.createSubscriptionUrl(
                channelId,
                ChannelType.USER_CHANNEL,
                renritecHostProvider.provideHost(),
            )
            changeSubscription(videoId, channelId, subscribeUrl)
            return
        }

        // Запоминаем действие, чтобы выполнить его после авторизации
        PendingActionHolder.pendingActionFlow.update {
            videoId to UnauthorizedAction.SUBSCRIBE
        }
        val result = authorizationRouter.openAuthorization(AuthRouter.Screen.Subscribe, true)
        // A failed result drops the parked action and frees busy so the button can be tapped
        // again.
        if (!result.isSuccess) {
            clearPendingAction()
            busy = false
        }
    }

    private suspend fun changeSubscription(videoId: String, channelId: Int?, subscribeUrl: String) {
        var newValue = SubscribeState.SUBSCRIBE
        val oldValue = mutableState.value
        // Optimistic toggle: UNSUBSCRIBE becomes SUBSCRIBE, while SUBSCRIBE or LOADING becomes
        // UNSUBSCRIBE. This happens before the network call.
        mutableState.update {
            if (oldValue == SubscribeState.UNSUBSCRIBE) {
                newValue = SubscribeState.SUBSCRIBE
            } else {
                newValue = SubscribeState.UNSUBSCRIBE
            }
            newValue
        }
        // Holds the new state for 250 ms before the request is made.
        delay(250)

        // The unsubscribe result is mapped to null so both branches give one Result type.
        val value = when (oldValue) {
            SubscribeState.UNSUBSCRIBE -> subscriptionsRepository.subscribe(subscribeUrl, videoId)
            else -> subscriptionsRepository.unsubscribe(subscribeUrl, videoId)
                .map { null }
        }
        value
            .onSuccess {
                analyticsTracker.sink.track(
                    AnalyticsEvent.SubscribeSuccessEvent(channelId.toString(), videoId),
                )
                mutableEvents.emit(SubscribeEvent.SubscribeEventCompleted)
            }
            .onFailure {
                // Rolls back to the state before the tap. For example, SUBSCRIBE becomes
                // UNSUBSCRIBE on the tap, then SUBSCRIBE again when the call fails, with the
                // failure event sent 250 ms later.
                mutableState.update { oldValue }
                delay(250)
                analyticsTracker.sink.track(
                    AnalyticsEvent.SubscribeFailureEvent(channelId.toString(), videoId),
                )
                mutableEvents.emit(SubscribeEvent.SubscribeEventFailed)
            }
            .also { busy = false }
    }
}
