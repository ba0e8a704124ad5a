/*
 * Waits for an ad group to start, then moves the state machine into playing it. An
 * AdWillStartNotificationManager is built with the remaining milliseconds and calls goPlayingState
 * on completion, which passes the held context to a PlayAdGroup transition. activate and
 * deactivate unfreeze and freeze the context along with the manager. A missing context on
 * activation or completion falls back to a FailLoadAdGroup transition.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import androidx.media3.common.Player
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.AdGroupIndex
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.UiOutputEvent
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.action.FsmAction
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.context.BaseContextDTO
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adwillstart.AdWillStartNotificationManager
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.FsmState

internal class AwaitAdGroupStateImpl(
    player: Player,
    parentLogTag: String,
    awaitMs: Ms,
    baseContextDTO: BaseContextDTO,
    val adGroupIndex: AdGroupIndex,
    uiEventBusTx: EventBusTx<UiOutputEvent>,
    private val transition: (FsmAction) -> Unit,
) : FsmState {

    private val tag: String = "$parentLogTag(W[$adGroupIndex])"

    /**
     * goPlayingState is wired in as the completion callback, so the manager decides when this
     * state leaves waiting.
     */
    private val awaitManager: AdWillStartNotificationManager = AdWillStartNotificationManager(
        player = player,
        parentLogTag = tag,
        uiEventBusTx = uiEventBusTx,
        leftMs = awaitMs.value,
        onCompleted = ::goPlayingState,
    )

    /**
     * Nullable because the context is handed over only once: after goPlayingState clears it,
     * activate and goPlayingState can only reach the failure fallback. The state tag is attached
     * as soon as the state is built.
     */
    private var context: BaseContextDTO? = baseContextDTO.apply {
        attachCurrentState(tag)
    }

    override fun activate() {
        val leftMs = awaitManager.leftMs

        Logger.i(tag) { "leftMs = $leftMs, context = $context" }

        val context = this@AwaitAdGroupStateImpl.context

        if (context == null) {
            onInternalErrorFallback()
            return
        }

        // The context is unfrozen before the manager starts, the reverse of deactivate, which
        // freezes it first.
        context.unFreeze()
        awaitManager.activate()
    }

    override fun deactivate() {
        Logger.i(tag) { "" }
        context?.freeze()
        awaitManager.deactivate()
    }

    override fun toString(): String = "(AwaitAdGroupState[$adGroupIndex])"

    fun goPlayingState() {
        Logger.i(tag) { "" }

        // The manager is deactivated before the context check, so it is stopped on both the
        // success and the failure path.
        awaitManager.deactivate()

        val context = this@AwaitAdGroupStateImpl.context

        if (context == null) {
            onInternalErrorFallback()
            return
        }

        // Clearing the field before the transition means a later deactivate no longer freezes the
        // handed-over context, and a repeated goPlayingState reports failure instead of playing
        // twice.
        this@AwaitAdGroupStateImpl.context = null
        transition(FsmAction.PlayAdGroup(context))
    }


    private fun onInternalErrorFallback() {
        Logger.i(tag) { "" }

        transition(FsmAction.FailLoadAdGroup(adGroupIndex.value))
    }

}
