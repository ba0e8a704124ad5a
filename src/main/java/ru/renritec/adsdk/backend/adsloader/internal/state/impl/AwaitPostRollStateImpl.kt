/*
 * This state waits for a post-roll ad group near the end of content. On construction it joins the
 * shared context and resets the group in the ad playback state. activate() starts collectors for
 * ad group events from the local event bus and for ads control events, unfreezes the context,
 * launches an AdStateDataSource and starts a 250 ms position ticker that drives the pending-ad
 * countdown UI. When the group starts, the context and data source pass to the next state through
 * PlayAdGroup; an error or leaving the window force-skips the group instead. deactivate() freezes
 * the context, stops the ticker, kills the data source and cancels the collectors.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.forceSkipAdGroup
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.hardResetGroup
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdGroupEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdStateDataSource
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.common.base.Ticker
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.common.util.toPlayerAdGroupIndex
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.gateway.FrontendGateway
import ru.renritec.adsdk.global.GlobalEvent
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import kotlin.math.max

internal class AwaitPostRollStateImpl(
    parentLogTag: String,
    private val detectPosition: Long,
    private val player: Player,
    baseContextDTO: BaseContextDTO,
    val adGroup: AdGroup,
    private val initialAdPlaybackState: AdPlaybackState,
    private val updateAdPlaybackState: (AdPlaybackState) -> Unit,
    private val transition: (FsmAction) -> Unit,
    private val adsControlEventsFlow: SharedFlow<GlobalEvent.AdsControlEvent> = AdSdkDi.globalMessagingModule.adsControlEventsFlow,
    private val playerEventsListenDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val controlEventsListenDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val frontendGateway: FrontendGateway = AdSdkDi.frontendModule.frontendGateway,
) : FsmState.AwaitingPostRollAdGroupState {

    /**
     * The group start is appended to the parent tag, so log lines from each waiting state name
     * their group.
     */
    private val tag = "$parentLogTag(WP[${adGroup.start}])"
    /**
     * SupervisorJob keeps one failing collector from cancelling the other; deactivate cancels only
     * the children, so the scope itself stays usable.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Set to null once handed to the next state, after which this state must not use it.
     */
    private var context: BaseContextDTO? = null

    private var adStateDataSource: AdStateDataSource? = null

    /**
     * The same player index is used both for the reset in init and for every force-skip.
     */
    private val adGroupPlayerIndex = adGroup.adType.toPlayerAdGroupIndex()

    /**
     * Milliseconds left until content end as of the last tick; null before the first tick, after
     * leaving the window and after the ticker stops.
     */
    private var leftMs: Ms? = null
    private val playerPositionChecker = PlayerPositionChecker()

    init {
        baseContextDTO.attachCurrentState(tag)
        context = baseContextDTO
        // Resets the group to the size of the ad break chain before activate runs, starting from
        // the state passed in at construction.
        updateAdPlaybackState(
            initialAdPlaybackState.hardResetGroup(
                adGroupIndex = adGroupPlayerIndex,
                adGroupSize = adGroup.adBreaksChain.size,
            )
        )
    }

    override fun activate() {
        AdSdkLogger.d(tag, "activate")

        val currentContext = context

        if (currentContext == null) {
            AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
            onInternalErrorFallback()
            return
        }

        scope.launch(playerEventsListenDispatcher) {
            currentContext.localEventBus._eventBus.filterIsInstance<AdGroupEvent>().collect {
                onAdGroupEventReceived(it)
            }
        }

        scope.launch(controlEventsListenDispatcher) {
            adsControlEventsFlow.collect {
                // Reads leftMs at the moment each event arrives, so the decision uses the latest
                // tick value.
                onControlEventReceived(it, leftMs)
            }
        }

        // Reversed by freeze() in deactivate.
        currentContext.unFreeze()

        adStateDataSource = AdStateDataSource(
            parentLogTag = tag,
            player = player,
            eventBusTx = currentContext.localEventBus,
        ).also { it.launch() }

        playerPositionChecker.start()
    }

    override fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")

        context?.freeze()
        playerPositionChecker.stop()
        adStateDataSource?.kill()
        scope.coroutineContext.cancelChildren()
    }

    fun onExitPostRollWindow() {
        AdSdkLogger.d(tag, "вышли из зоны действия постролла")
        updateAdPlaybackState(
            initialAdPlaybackState.forceSkipAdGroup(
                adGroupIndex = adGroupPlayerIndex
            )
        )
        // Skip and transition both build on initialAdPlaybackState, not on any state updated after
        // init.
        transition(FsmAction.ExitPostRollWaitingWindow)
    }

    fun onInternalErrorFallback() {
        AdSdkLogger.w(tag, "внутренняя ошибка, фоллбек")
        updateAdPlaybackState(
            initialAdPlaybackState.forceSkipAdGroup(
                adGroupIndex = adGroupPlayerIndex
            )
        )
        transition(FsmAction.FailLoadAdGroup(adGroup))
    }

    fun onAdGroupEventReceived(it: AdGroupEvent) {
        when (it.action) {
            // Ad group playback has started
            0 -> {
                AdSdkLogger.d(tag, "начался постролл")

                val successContext = context

                if (successContext == null) {
                    AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
                    onInternalErrorFallback()
                    return
                }

                // Both references are taken and cleared before the transition, so ownership moves
                // to the next state.
                context = null

                val successAdStateDataSource = adStateDataSource
                if (successAdStateDataSource == null) {
                    AdSdkLogger.e(tag, "критическая ошибка - нет стейт датасорса")
                    onInternalErrorFallback()
                    return
                }

                adStateDataSource = null

                transition(
                    FsmAction.PlayAdGroup(
                        successContext,
                        successAdStateDataSource
                    )
                )
            }

            // Ad group ended before it was expected to start
            1 -> {
                AdSdkLogger.d(tag, "неожиданно закончился постролл")
                onInternalErrorFallback()
            }
        }
    }

    private fun onControlEventReceived(
        adsControlEvent: GlobalEvent.AdsControlEvent,
        leftMs: Ms?
    ) = when (adsControlEvent) {
        is GlobalEvent.AdsControlEvent.ForceSkipAd -> {
            AdSdkLogger.d(tag, "SkipPendingAdsEvent: leftMs ${leftMs?.value}")
            // A missing value becomes Long.MAX_VALUE, so skipping happens only within the last
            // second: leftMs 800 skips, 1500 or null is ignored.
            if ((leftMs?.value ?: Long.MAX_VALUE) <= 1_000L) {
                AdSdkLogger.d(tag, "пропускаем предстоящий постролл")
                transition(FsmAction.NothingToLoad)
            }
            // Makes the branch evaluate to Unit whatever the if did.
            Unit
        }
    }

    inner class PlayerPositionChecker : Ticker(
        period = 250L,
        tickDispatcher = Dispatchers.Main,
    ) {

        override val tag = this@AwaitPostRollStateImpl.tag

        /**
         * Read once when the ticker is created, together with this state, so later duration
         * changes are not seen.
         */
        private val contentDurationMs = player.contentDuration

        override fun onTick() {
            val contentPosition = player.contentPosition

            // Clamped at zero: duration 600000 and position 598500 give 1500; a position past the
            // duration gives 0.
            val leftForPostRollAssuming = max(0L, contentDurationMs - contentPosition)

            AdSdkLogger.v(
                tag,
                "tick: leftMs = $leftForPostRollAssuming, player position = $contentPosition, contentDuration = $contentDurationMs, detectPosition = $detectPosition"
            )

            // A position earlier than detectPosition means playback has left the post-roll window,
            // so the group is skipped and the state transitions away.
            if (contentPosition < detectPosition) {
                onExitPostRollWindow()
                leftMs = null
                return
            }

            leftMs = leftForPostRollAssuming.asMs()
            val adDuration = leftForPostRollAssuming

            // The countdown shown equals the time left to content end, since the post-roll is
            // assumed to start there.
            frontendGateway.showPendingAdUi(
                AdSdkPendingAdInfo(
                    msUntilAd = adDuration,
                )
            )
        }

        /**
         * Clears the countdown so a later skip request is ignored, and hides the pending-ad UI.
         */
        override fun onStop() {
            leftMs = null
            frontendGateway.hidePendingAdUi()
        }

        // Nothing to prepare when ticking starts
        override fun onStart() {}
    }
}
