package ru.renritec.adsdk.backend.adsloader.internal.internal.adwillstart

import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.common.base.Ticker
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.gateway.FrontendGateway
import kotlin.math.max
import kotlin.math.min

/**
 * Класс, который обновляет виджет с количеством оставшегося времени до включения показа рекламы
 *
 * Далее, после каждого тика отсчёта обновляет
 *
 * @param initialLeftMs показаться после этого времени (обратный отсчёт)
 */
internal class AdWillStartNotificationManager(
    private val player: Player,
    parentLogTag: String,
    initialLeftMs: Long,
    private val onCompleted: () -> Unit,
    private val frontendGateway: FrontendGateway = AdSdkDi.frontendModule.frontendGateway,
) {
    private val tag: String = "$parentLogTag AdWillStartNotificationManager"

    /** сколько ещё осталось таймера, мс */
    var leftMs: Long = initialLeftMs
        private set

    private var notificationUpdater: NotificationUpdater? = null

    /** вызвать, когда [AdWillStartNotificationManager] становится активным */
    fun activate() {
        AdSdkLogger.d("activate, leftMs = $leftMs")
        // With nothing left to wait, completion is reported at once and neither the widget nor the
        // ticker is started.
        if (leftMs <= 0L) {
            onCompleted()
            return
        }

        // первый показ - сразу же
        frontendGateway.showPendingAdUi(AdSdkPendingAdInfo(leftMs))

        // запускаем отсчёт
        val tickPeriodMs = min(leftMs, 250L) // 4 раза в секунду максимум
        // The period is capped at 250 ms, and a shorter remainder becomes the period itself:
        // leftMs = 100 gives one 100 ms tick that reaches zero.
        notificationUpdater = NotificationUpdater(
            periodMs = tickPeriodMs
        ).apply { start() }
    }

    /** вызвать, когда [AdWillStartNotificationManager] становится неактивным */
    fun deactivate() {
        frontendGateway.hidePendingAdUi()
        // leftMs is kept, so a later activate resumes from the remaining time.
        notificationUpdater?.kill()
        notificationUpdater = null
    }

    /**
     * Called on every tick; only deactivate stops the ticker, so reaching zero does not end the
     * ticks.
     */
    fun onMsElapsed(elapsedMs: Long) {
        // next val: leftMs - elapsedMs, но не ниже нуля
        leftMs = max(leftMs - elapsedMs, 0L)

        AdSdkLogger.v(tag, "tick: leftMs = $leftMs")
        frontendGateway.showPendingAdUi(AdSdkPendingAdInfo(leftMs))

        if (leftMs == 0L) {
            onCompleted()
        }
    }

    /** Тикер для ожидаемого времени до показа рекламы, мс */
    inner class NotificationUpdater(val periodMs: Long) : Ticker(periodMs, Dispatchers.Main) {

        override val tag: String = ""

        override fun onStart() {}

        override fun onStop() {}

        override fun onTick() {
            with(player) {
                // Time counts down only while the player is playing; each tick subtracts the
                // nominal period, not measured time.
                if (isPlaying) {
                    onMsElapsed(periodMs)
                }
            }
        }
    }
}
