/*
 * FSM state that waits for a countdown before an ad group plays. AdWillStartNotificationManager
 * starts with awaitMs and calls goPlayingState when it completes. The shared context is attached
 * when the state is built, unfrozen in activate and frozen in deactivate. On completion the
 * context is handed to a PlayAdGroup transition exactly once. If the context is missing,
 * FailLoadAdGroup is sent for this group instead.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import androidx.media3.common.Player
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.internal.adwillstart.AdWillStartNotificationManager
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

internal class AwaitAdGroupStateImpl(
    player: Player,
    parentLogTag: String,
    awaitMs: Ms,
    baseContextDTO: BaseContextDTO,
    val adGroup: AdGroup,
    private val transition: (FsmAction) -> Unit,
) : FsmState {

    private val tag = "$parentLogTag(W[${adGroup.start}])"

    private val awaitManager = AdWillStartNotificationManager(
        player = player,
        parentLogTag = tag,
        initialLeftMs = awaitMs.value,
        onCompleted = ::goPlayingState,
    )

    /**
     * The context is held only until it is handed off. Once it is null, a later activate or
     * completion ends in the error fallback.
     */
    private var context: BaseContextDTO? = baseContextDTO.apply {
        attachCurrentState(tag)
    }

    override fun activate() {
        AdSdkLogger.d(tag, "activate")
        AdSdkLogger.v(tag, "leftMs = ${awaitManager.leftMs}, context = $context")

        val context = context
        if (context == null) {
            AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
            onInternalErrorFallback()
            return
        }

        context.unFreeze()
        awaitManager.activate()
    }

    override fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")

        context?.freeze()

        awaitManager.deactivate()
    }

    override fun toString() = "(AwaitAdGroupState[${adGroup.start}])"

    /**
     * The countdown is stopped before the transition so that it cannot call back again while the
     * next state takes over.
     */
    fun goPlayingState() {
        AdSdkLogger.d(tag, "нечего больше ожидать, стартуем")

        // выход из текущего состояния
        awaitManager.deactivate()

        // переходим к состоянию непосредственно загрузки
        val context = context
        if (context == null) {
            AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
            onInternalErrorFallback()
            return
        }

        // The field is cleared before the transition, so this state no longer freezes or passes on
        // a context that now belongs to the next state.
        this.context = null
        transition(FsmAction.PlayAdGroup(context))
    }

    private fun onInternalErrorFallback() {
        AdSdkLogger.w(tag, "внутренняя ошибка, фолбек")
        transition(FsmAction.FailLoadAdGroup(adGroup))
    }
}
