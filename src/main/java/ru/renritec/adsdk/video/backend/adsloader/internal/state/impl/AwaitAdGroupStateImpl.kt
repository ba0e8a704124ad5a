/*
 * Ad group state that waits before playback starts. An AwaitManager counts down the remaining time
 * and calls goPlayingState when there is nothing left to wait for. The constructor renames the
 * base context's log tag and keeps the context. activate either starts playing at once when leftMs
 * is zero or less, or emits the remaining time and starts a ticker. goPlayingState clears the
 * context field before handing the context on in a PlayingTransition, so a later deactivate no
 * longer tears it down. A missing context leads to a FallbackTransition.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal.state.impl

import adgroup.AdGroup
import androidx.camera.core.B_2
import androidx.lifecycle.d0_2
import androidx.media3.common.N_2
import await.AwaitManager
import context.AdGroupContext
import kotlin.math.min
import logging.AdSdkLog
import logstring.getLogString
import playback.AdPlaybackState
import state.AdGroupState
import transition.AdGroupTransition

internal class AwaitAdGroupStateImpl(
    player: N_2,
    parentLogTag: String,
    durationMs: Long,
    baseContext: AdGroupContext,
    val adGroup: AdGroup,
    val transition: (AdGroupTransition) -> Unit,
) : AdGroupState {

    /**
     * For a parent tag "P", the tag reads "P(W[<group id>])". The same tag is given to the
     * AwaitManager and to the context.
     */
    val tag: String = "$parentLogTag(W[${adGroup.adGroupId.getLogString()}])"

    val awaitManager = AwaitManager(
        player = player,
        tag = tag,
        durationMs = durationMs,
        readyToPlay = { goPlayingState() },
    )

    /**
     * Null once the context has been handed to the playing state, or if it was never set.
     */
    var context: AdGroupContext? = null

    init {
        baseContext.apply {
            changeLogTagPart(tag)
        }
        context = baseContext
    }

    override fun activate() {
        AdSdkLog.logger().d("AdSDK[Video]", "$tag : activate")
        d0_2.b(tag, " : ", "leftMs = ${awaitManager.leftMs}, context = $context", AdSdkLog.logger(), "AdSDK[Video]")

        // The local copy lets the null check smart-cast the mutable field.
        val context = context
        if (context == null) {
            AdSdkLog.logger().e("AdSDK[Video]", "$tag : критическая ошибка - нет контекста")
            fallback()
            return
        }

        context.activate()

        AdSdkLog.logger().d(
            "AdSDK[Video]",
            "${awaitManager.tag} : ${B_2.a(awaitManager.leftMs, "activate, leftMs = ")}",
        )
        val leftMs = awaitManager.leftMs
        // Nothing is left to wait for, so playback starts right away and no ticker is created.
        if (leftMs <= 0L) {
            awaitManager.readyToPlay.invoke()
            return
        }
        awaitManager.progressEmitter.emit(AdPlaybackState(leftMs))
        // ticks at most every 250 ms until the wait is over
        val ticker = awaitManager.Ticker(min(awaitManager.leftMs, 250L))
        // With leftMs 100 the tick interval is 100 ms. With leftMs 3000 it is capped at 250 ms.
        ticker.start()
        // The ticker is stored so that deactivate or goPlayingState can stop it later.
        awaitManager.ticker = ticker
    }

    fun fallback() {
        AdSdkLog.logger().w("AdSDK[Video]", "$tag : внутренняя ошибка, фоллбек")
        transition(AdGroupTransition.FallbackTransition(adGroup))
    }

    override fun deactivate() {
        AdSdkLog.logger().d("AdSDK[Video]", "$tag : deactivate")
        val context = context
        // The isDeactivated flag makes the teardown run only once, even if deactivate is called
        // again.
        if (context != null && !context.isDeactivated) {
            context.isDeactivated = true
            context.eventCollector.stop()
            context.vastHolder.deactivate()
            val analyticsManager = context.analyticsManager
            analyticsManager.job?.cancel()
            analyticsManager.job = null
            context.tracker.isStopped = true
        }
        // Progress and the ticker are reset even when the context has already been handed off.
        awaitManager.progressEmitter.reset()
        awaitManager.ticker?.stop()
        awaitManager.ticker = null
    }

    private fun goPlayingState() {
        AdSdkLog.logger().d("AdSDK[Video]", "$tag : нечего больше ожидать, стартуем")
        // Ticking stops before the transition, so no progress is emitted after this state is left.
        awaitManager.progressEmitter.reset()
        awaitManager.ticker?.stop()
        awaitManager.ticker = null

        val context = context
        if (context == null) {
            AdSdkLog.logger().e("AdSDK[Video]", "$tag : критическая ошибка - нет контекста")
            fallback()
            return
        }

        // отключаем deactivate у контекста
        this.context = null

        transition(AdGroupTransition.PlayingTransition(context, null))
    }

    override fun toString(): String {
        return "(AwaitAdGroupState[${adGroup.adGroupId.getLogString()}])"
    }
}
